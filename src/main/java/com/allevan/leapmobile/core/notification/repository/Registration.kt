package com.allevan.leapmobile.core.notification.repository

import kotlinx.serialization.Serializable

/**
 * The push registration last sent to the registration server: the device's push [token] for
 * [project] at [apiUrl], with the [locale] and opt-in choice it was sent with. A registration
 * equal to the stored one is not sent again.
 */
@Serializable
data class Registration(
    val apiUrl: String,
    val project: String,
    val token: String,
    val isOptIn: Boolean,
    val locale: String,
)
