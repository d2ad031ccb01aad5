/*
 * Serializable parameters for an image widget with a title, plus an optional body, accessibility
 * label and tap action.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class ImageWithLabelWidgetParameters(
    val imageName: String,
    val title: String,
    val body: String? = null,
    val onTap: OnTap? = null,
    val accessibilityLabel: String? = null,
) : ComponentSerializable<ImageWithLabelWidgetParameters> {

    /**
     * Tap action that pairs a route link, kept as a plain string rather than a serialized Route,
     * with its analytics item.
     */
    @Serializable
    data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics,
    )

    override fun serializer(): KSerializer<ImageWithLabelWidgetParameters> = Companion.serializer()
}
