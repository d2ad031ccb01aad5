/*
 * Carries serializable attendee details: only email is required, and optional fields left out
 * default to null or empty lists.
 */
package com.allevan.pelvalia.services.attendee

import kotlinx.serialization.Serializable

@Serializable
data class ApiAttendee(
    val postalCode: String? = null,
    val customAnswers: List<String> = listOf(),
    val virtualAccessCards: List<VirtualAccessCard> = listOf(),
    val email: String,
    val firstName: String? = null,
    val lastName: String? = null,
)
