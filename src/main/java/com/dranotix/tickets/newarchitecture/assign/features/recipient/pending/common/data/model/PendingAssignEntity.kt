package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign

/**
 * A pending assign between the network, the cache and the domain: the nine fields the list shows.
 */
data class PendingAssignEntity(
    val eventId: String,
    val assignId: String,
    val ticketCount: Int,
    val eventTitle: String,
    val imageUrl: String,
    val time: String,
    val venueName: String,
    val city: String,
    val source: String
)

fun PendingAssignEntity.toDomain() = PendingAssign(
    eventId = eventId,
    assignId = assignId,
    ticketCount = ticketCount,
    eventTitle = eventTitle,
    imageUrl = imageUrl,
    time = time,
    venueName = venueName,
    city = city,
    source = source
)
