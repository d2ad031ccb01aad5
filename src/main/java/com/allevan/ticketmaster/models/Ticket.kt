/*
 * Serializable ticket record whose fields may all be null; JSON key date_time fills dateTime.
 */
package com.allevan.ticketmaster.models

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class Ticket(
    val show: String?,
    val date: String?,
    val venue: String?,
    @SerialName("date_time") val dateTime: String? = null
)
