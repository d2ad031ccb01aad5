/*
 * An immutable domain model of an event that groups its orders, event info and legacy data.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import java.time.LocalDateTime

/**
 * The last two fields default to false and an empty string, so callers may leave them out.
 */
data class Event(
    val id: String,
    val imageUrl: String,
    val venue: String,
    val displayName: String,
    val startingDate: LocalDateTime?,
    val eventDate: TmxEventListResponseBody.EventDate?,
    val orders: List<Order>,
    val eventInfo: EventInfo,
    val legacyEventData: LegacyEventData,
    val didDeviceBindingFailDueToTooManyBindings: Boolean = false,
    val walletJWT: String = ""
)
