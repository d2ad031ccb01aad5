package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

/**
 * A ticket's assignment as the ticket details data layer keeps it: its id and status, the two
 * people involved, whether it went to a dependant, and the kind of assignment.
 */
data class ApiAssignTicket(
    val id: String,
    val status: String,
    val recipient: ApiRecipientTicket?,
    val sender: ApiSenderTicket?,
    val dependant: Boolean,
    val assignType: String?
)
