/*
 * Holds the display data for one order: identifiers, purchase date, seat location, its ticket
 * items, optional receipt, invoice and order links, visibility flags and the set of allowed
 * actions.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders

import com.dranotix.tickets.newarchitecture.orders.ui.actionbar.OrderAction
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.TicketUIItem
import java.time.LocalDateTime

data class OrderUIItem(
    val id: String,
    val encodedOrderId: String?,
    val displayOrderId: String?,
    val purchaseDate: LocalDateTime?,
    val seatLocation: String,
    val tickets: List<TicketUIItem>,
    val receiptUrl: String?,
    val invoiceUrl: String?,
    val orderUrl: String?,
    val showOrderId: Boolean,
    val hideOrderInfo: Boolean,
    val supportedActions: Set<OrderAction>
)
