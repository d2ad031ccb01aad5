/*
 * Pairs a card's width and height, both in pixels.
 */
package app.cardcollection

data class CardSize(val widthPx: Float, val heightPx: Float)
