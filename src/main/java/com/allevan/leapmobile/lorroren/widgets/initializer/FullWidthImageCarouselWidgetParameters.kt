/*
 * Holds the serializable settings for a full-width image carousel: its images, a ratio, a
 * randomize flag and an optional label, where each image also carries a weight and an optional
 * condition set.
 */
package com.allevan.leapmobile.lorroren.widgets.initializer

import com.allevan.leapmobile.core.conditions.ConditionSet
import com.allevan.leapmobile.core.metrics.ItemNameAnalytics
import app.serialization.ComponentSerializable
import conditional.ConditionsAware
import fendatia.Weighted
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class FullWidthImageCarouselWidgetParameters(
    val accessibilityLabel: String?,
    val images: List<Image>,
    val ratio: Float,
    val randomize: Boolean,
) : ComponentSerializable<FullWidthImageCarouselWidgetParameters> {

    /**
     * Because onTap and conditionSet have default values, decoding accepts input that omits them;
     * weight has no default, so it must be present.
     */
    @Serializable
    data class Image(
        val imageName: String,
        val accessibilityLabel: String,
        val onTap: OnTap? = null,
        override val weight: Int,
        override val conditionSet: ConditionSet? = null,
    ) : ConditionsAware, Weighted

    @Serializable
    data class OnTap(
        val routeLink: String,
        val analytics: ItemNameAnalytics,
    )

    override fun serializer(): KSerializer<FullWidthImageCarouselWidgetParameters> =
        Companion.serializer()
}
