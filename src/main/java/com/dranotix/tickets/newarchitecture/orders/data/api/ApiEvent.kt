package com.dranotix.tickets.newarchitecture.orders.data.api

import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import java.time.LocalDateTime

/**
 * One event with its orders as the secure tickets service fetches it (TicketsFetcher.Response.toData);
 * toDomain turns it into the orders screen's Event.
 */
data class ApiEvent(
    val id: String,
    val imageUrl: String,
    val venue: String,
    val displayName: String,
    val startingDate: LocalDateTime?,
    val eventDate: TmxEventListResponseBody.EventDate?,
    val orders: List<ApiOrder>,
    val eventInfo: ApiEventInfo,
    val legacyEventData: ApiLegacyEventData,
)
