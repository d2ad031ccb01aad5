package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model

/**
 * Domain view of a pending assign; assignId comes from the request, not the entity.
 */
data class AssignDetails(
    val assignId: String,
    val eventId: String,
    val eventTitle: String,
    val eventImage: String?,
    val eventDescription: String,
    val tickets: List<Ticket>
) {
    data class Ticket(
        val title: String,
        val isDependant: Boolean
    )
}
