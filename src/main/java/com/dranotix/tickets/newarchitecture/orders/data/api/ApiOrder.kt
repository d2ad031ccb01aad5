/*
 * Holds one order as an immutable value; eventId, purchaseDate, receiptUrl and the order-id
 * strings may be null.
 */
package com.dranotix.tickets.newarchitecture.orders.data.api

import com.dranotix.tickets.newarchitecture.orders.domain.EventSourceType
import com.dranotix.tickets.newarchitecture.orders.domain.Ticket
import java.time.LocalDateTime

/**
 * Data-class equality compares every field, including the whole tickets list.
 */
data class ApiOrder(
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
