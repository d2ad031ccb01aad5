/*
 * A pending assign as the local cache stores it, and its one-to-one mapping to the domain
 * PendingTransfer.Assign.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer

/**
 * A pending assign as PendingAssignsCacheImpl holds it between refreshes.
 */
data class DbPendingAssign(
    val assignId: String,
    val eventId: String,
    val ticketCount: Int,
    val eventTitle: String?,
    val imageUrl: String?,
    val venueName: String?,
    val time: String?,
    val city: String?,
    val source: EventSource,
    val eventDate: PendingTransfer.EventDate?,
)

/**
 * Every field is copied unchanged, and Assign's overrides then expose eventTitle as eventName and
 * venueName with city as venue.
 */
fun DbPendingAssign.toDomain() = PendingTransfer.Assign(
    assignId = assignId,
    eventId = eventId,
    ticketCount = ticketCount,
    eventTitle = eventTitle,
    imageUrl = imageUrl,
    venueName = venueName,
    time = time,
    city = city,
    source = source,
    eventDate = eventDate,
)
