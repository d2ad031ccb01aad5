/*
 * Identifies a pre-purchase menu button; the constants carry no fields or methods.
 */
package com.dranotix.prepurchase.action

/**
 *  Pre-purchase menu items
 */
enum class TMPrePurchaseMenuItem {
    SearchButton,
    FavoriteButton,
    ShareButton
}
