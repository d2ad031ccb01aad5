package com.allevan.leapmobile.pelvalia.models

import kotlinx.serialization.Serializable

/**
 * The device's session with the attendee services of one project: the token the device presents
 * (the check-in call names it in its path) and how many times the session was renewed (0 when
 * made).
 */
@Serializable
data class DeviceSession(
    val jwt: String,
    val renewals: Int,
)
