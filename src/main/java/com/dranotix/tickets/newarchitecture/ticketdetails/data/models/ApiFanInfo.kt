package com.dranotix.tickets.newarchitecture.ticketdetails.data.models

/**
 * The ticket holder named on a ticket (its reference id and name parts); any field may be absent.
 */
data class ApiFanInfo(
    val id: String?,
    val title: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?
)
