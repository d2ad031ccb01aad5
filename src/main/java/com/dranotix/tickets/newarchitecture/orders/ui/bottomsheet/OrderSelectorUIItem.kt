/*
 * Immutable display values for one order entry; purchase date is optional.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.bottomsheet

data class OrderSelectorUIItem(
    val id: String,
    val ticketAmount: Int,
    val seatLocation: String,
    val purchaseDate: String?
)
