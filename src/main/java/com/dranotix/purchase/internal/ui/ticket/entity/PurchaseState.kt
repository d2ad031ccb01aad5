/*
 * Three purchase states; declaration order sets their ordinals and comparison order.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

enum class PurchaseState {
    TicketSelection,
    Favorite,
    Checkout,
}
