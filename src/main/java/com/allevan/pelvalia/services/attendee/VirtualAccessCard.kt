/*
 * Serializable value that holds only a string identifier.
 */
package com.allevan.pelvalia.services.attendee

import kotlinx.serialization.Serializable

@Serializable
data class VirtualAccessCard(
    val id: String,
)
