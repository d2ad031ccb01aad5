/*
 * Converts a network entity into domain AssignDetails: it copies the event fields, maps the
 * tickets in their original order and takes the assign id from the caller, since the entity lacks
 * one.
 */
@file:JvmName("AssignDetailsEntityKt")

package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails

fun AssignDetailsEntity.toDomain(assignId: String)
    = AssignDetails(
        assignId = assignId,
        eventId = eventId,
        eventTitle = eventTitle,
        eventImage = eventImage,
        eventDescription = eventDescription,
        tickets = tickets.map { AssignDetails.Ticket(it.title, it.isDependant) }
)
