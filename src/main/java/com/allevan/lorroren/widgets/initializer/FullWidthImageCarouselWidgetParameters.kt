/*
 * Holds the serializable settings for an image carousel: images, each with a name, an
 * accessibility label and an optional tap target, plus a ratio, and hands back its own generated
 * serializer.
 */
package com.allevan.lorroren.widgets.initializer

import com.allevan.core.metrics.ItemNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class FullWidthImageCarouselWidgetParameters(
    val images: List<Image>,
    val ratio: Float
) : ComponentSerializable<FullWidthImageCarouselWidgetParameters> {
    @Serializable
    data class Image(
        val imageName: String,
        val accessibilityLabel: String,
        val onTap: OnTap? = null
    )

    @Serializable
    data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics
    )

    override fun serializer(): KSerializer<FullWidthImageCarouselWidgetParameters> = FullWidthImageCarouselWidgetParameters.serializer()
}
