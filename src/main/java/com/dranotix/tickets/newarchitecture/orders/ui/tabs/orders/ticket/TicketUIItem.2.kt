package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

/**
 * True if any ticket is Sold or SoldFor; false for an empty list.
 */
fun List<TicketUIItem>.hasAnySoldTicket() = any {
    it.status is TicketStatusUIItemInfo.Sold || it.status is TicketStatusUIItemInfo.SoldFor
}
