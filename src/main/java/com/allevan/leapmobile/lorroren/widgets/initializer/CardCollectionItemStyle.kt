package com.allevan.leapmobile.lorroren.widgets.initializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The size of a card of the card collection widget (its width and height: see
 * app.cardcollection.CardSize). The tree does not spell the values; these are named for the sizes.
 */
@Serializable
enum class CardCollectionItemStyle(val widthDp: Int, val heightDp: Int) {
    @SerialName("small") small(104, 104),
    @SerialName("medium") medium(160, 104),
    @SerialName("large") large(256, 144),
}
