/*
 * Immutable record of one pending assign; as a data class, equality and copy cover all nine
 * fields.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model

data class PendingAssign(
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
