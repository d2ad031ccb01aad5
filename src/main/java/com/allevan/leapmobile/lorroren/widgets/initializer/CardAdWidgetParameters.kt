package com.allevan.leapmobile.lorroren.widgets.initializer

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.core.metrics.ItemNameIdAnalytics
import fendatia.Weighted
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The card ad widget's parameters: the project's own ads, one of which is shown, picked by weight
 * among those whose image can be shown (see CardAdWidgetInitializer).
 */
@Serializable
data class CardAdWidgetParameters(
    val ads: List<Ad>,
) : ComponentSerializable<CardAdWidgetParameters> {

    override fun serializer(): KSerializer<CardAdWidgetParameters> = Companion.serializer()

    /** One ad: its image, the label read out for it, its weight and the route a tap opens. */
    @Serializable
    data class Ad(
        val analytics: ItemNameIdAnalytics,
        val image: String,
        val accessibilityLabel: String,
        override val weight: Int,
        val onTap: String? = null,
    ) : Weighted
}

/** The ad the card ad widget shows: what its layout binds. */
@Serializable
data class CardAdWidgetLayoutParameters(
    val imageName: String,
    val accessibilityLabel: String,
    val onTapRouteLink: String? = null,
    val analytics: ItemNameIdAnalytics,
) : ComponentSerializable<CardAdWidgetLayoutParameters> {

    override fun serializer(): KSerializer<CardAdWidgetLayoutParameters> = Companion.serializer()
}
