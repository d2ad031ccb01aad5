/*
 * Holds the serializable settings for one full-width image: a light image with an optional dark
 * one, an optional accessibility label, analytics and an optional Route for taps.
 */
package com.allevan.lorroren.widgets.initializer

import com.allevan.core.metrics.ItemNameAnalytics
import com.allevan.lorroren.navigation.route.Route
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class FullWidthImageWidgetParameters(
    val image: Image,
    val accessibilityLabel: String? = null,
    val analytics: ItemNameAnalytics,
    val onTap: Route? = null
) : ComponentSerializable<FullWidthImageWidgetParameters> {

    @Serializable
    data class Image(
        val light: String,
        val dark: String? = null
    )

    override fun serializer(): KSerializer<FullWidthImageWidgetParameters> = FullWidthImageWidgetParameters.serializer()
}
