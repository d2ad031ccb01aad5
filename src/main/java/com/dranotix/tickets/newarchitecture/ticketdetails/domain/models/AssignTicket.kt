/*
 * Holds one ticket assignment: its id and status, optional recipient and sender details, a
 * dependant flag and an optional assign type.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

internal data class AssignTicket(
    val id: String,
    val status: String,
    val recipient: RecipientTicket?,
    val sender: SenderTicket?,
    val dependant: Boolean,
    val assignType: String?
)
