package com.dranotix.tickets.newarchitecture.orders.domain

import java.time.LocalDateTime

/**
 * Domain model for a Ticket Order in the new architecture.
 */
data class Order(
    val id: String,
    val eventId: String?,
    val sourceType: EventSourceType,
    val purchaseDate: LocalDateTime?,
    val seatLocation: String,
    val tickets: List<Ticket>,
    val receiptUrl: String?,
    val encodedOrderId: String?,
    val displayOrderId: String?,
    val hostEventId: String?,
    val isVoidedOrder: Boolean,
    val uniqueID: String
)
