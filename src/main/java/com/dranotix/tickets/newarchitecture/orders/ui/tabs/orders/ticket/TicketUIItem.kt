package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

/**
 * Status may be null; data-class equality compares all five fields.
 */
data class TicketUIItem(
    val id: String,
    val title: String,
    val isScanned: Boolean,
    val info: TicketUIItemInfo,
    val status: TicketStatusUIItemInfo?
)
