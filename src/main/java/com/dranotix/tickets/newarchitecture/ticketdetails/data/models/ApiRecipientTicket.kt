package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

/**
 * The person a ticket was assigned to; like ApiSenderTicket, every contact field may be absent.
 */
data class ApiRecipientTicket(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?
)
