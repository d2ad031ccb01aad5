/*
 * Serializable check-in record in which attempts is the only mutable field; date defaults to the
 * creation time in milliseconds.
 */
package com.allevan.leapmobile.pelvalia.elvetix

import kotlinx.serialization.Serializable

@Serializable
data class ElvetixCheckIn(
    val checkInUrl: String,
    val moduleId: String,
    val project: String,
    var attempts: Int = 0,
    val date: Long = System.currentTimeMillis()
)
