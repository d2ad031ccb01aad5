/*
 * Holds a sender's names, email and phone, the same fields as RecipientTicket, all nullable.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

internal data class SenderTicket(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?
)
