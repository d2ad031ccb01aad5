/*
 * Holds the display settings for one card in a card collection: style, pixel size, optional label
 * and description, accessibility text and analytics data.
 */
package app.cardcollection

import com.allevan.leapmobile.lorroren.widgets.initializer.CardCollectionWidgetParameters

data class CardItemState(
    val style: CardCollectionWidgetParameters.Style,
    val size: CardSize,
    val label: String?,
    val accessibilityLabel: String,
    val description: String?,
    val analytics: CardCollectionWidgetParameters.Analytics,
) {
    override fun toString(): String =
        "CardItemState(style=$style, size=$size, label=$label, accessibilityLabel=$accessibilityLabel$description, analytics=$analytics)"
}
