/*
 * Holds kotlinx-serialization parameters for a full-width image widget: an image, analytics data,
 * and an optional accessibility label and tap route, with the route encoded through
 * RouteSerializer.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.allevan.leapmobile.lorroren.navigation.route.RouteSerializer
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class FullWidthImageWidgetParameters(
    val image: Image,
    val accessibilityLabel: String? = null,
    val analytics: ItemNameAnalytics,
    @Serializable(with = RouteSerializer::class)
    val onTap: Route? = null,
) : ComponentSerializable<FullWidthImageWidgetParameters> {
    /**
     * Returns the plugin-generated serializer for this class, as required by
     * ComponentSerializable.
     */
    override fun serializer(): KSerializer<FullWidthImageWidgetParameters> = FullWidthImageWidgetParameters.serializer()

    /**
     * Only light is required; dark defaults to null when it is missing from the input.
     */
    @Serializable
    data class Image(
        val light: String,
        val dark: String? = null,
    )
}
