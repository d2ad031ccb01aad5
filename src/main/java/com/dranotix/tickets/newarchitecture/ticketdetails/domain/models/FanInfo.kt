/*
 * Holds a fan's id, title, names and email, and each of them may be null.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.domain.models

internal data class FanInfo(
    val id: String?,
    val title: String?,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
)
