/*
 * Holds sender name, email and phone; any field may be null.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

data class ApiSenderTicket(
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?
)
