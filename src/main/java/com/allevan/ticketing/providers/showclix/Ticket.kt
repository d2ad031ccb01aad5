/*
 * Holds a ticket's name and start time, decoded from JSON via kotlinx.serialization.
 */
package com.allevan.ticketing.providers.showclix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either is missing.
 */
@Serializable
internal data class Ticket(
    val name: String,
    @SerialName("start_time")
    val startTime: String,
)
