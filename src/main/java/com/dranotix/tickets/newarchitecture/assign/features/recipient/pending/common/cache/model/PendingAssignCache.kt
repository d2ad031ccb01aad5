/*
 * Flat cache-side copy of a pending assign; as a data class it compares by all nine fields.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.model

data class PendingAssignCache(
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
