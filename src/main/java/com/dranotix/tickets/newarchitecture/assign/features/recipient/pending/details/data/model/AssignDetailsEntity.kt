/*
 * Data-layer shape of assignment details as returned by the network source; unlike the domain
 * model, it holds no assign id.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.model

data class AssignDetailsEntity(
    val eventId: String,
    val eventTitle: String,
    val eventDescription: String,
    val eventImage: String?,
    val tickets: List<TicketEntity>
) {
    data class TicketEntity(
        val title: String,
        val isDependant: Boolean
    )
}
