/*
 * A serializable access card identified only by its string id.
 */
package com.allevan.leapmobile.pelvalia.services.attendee

import kotlinx.serialization.Serializable

@Serializable
data class VirtualAccessCard(
    val id: String
)
