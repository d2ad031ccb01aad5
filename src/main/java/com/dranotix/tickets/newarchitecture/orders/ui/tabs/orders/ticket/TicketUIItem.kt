/*
 * Holds one ticket's display data, plus a list check that reports whether any ticket has a Sold or
 * SoldFor status; an empty list gives false.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket


data class TicketUIItem(
    val id: String,
    val title: String,
    val isScanned: Boolean,
    val info: TicketUIItemInfo,
    val status: TicketStatusUIItemInfo?
)

fun List<TicketUIItem>.hasAnySoldTicket() = any {
    it.status is TicketStatusUIItemInfo.Sold || it.status is TicketStatusUIItemInfo.SoldFor
}
