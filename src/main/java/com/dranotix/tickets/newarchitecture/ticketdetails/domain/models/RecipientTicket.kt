/*
 * Holds a recipient's names, email and phone, and any of them may be null.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

internal data class RecipientTicket(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?
)
