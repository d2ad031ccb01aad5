/*
 * Serializable push registration record: API URL, project and token are required, while the opt-in
 * flag and locale default to null.
 */
package com.allevan.core.notification.repository

import kotlinx.serialization.Serializable

@Serializable
public data class Registration(
    val apiUrl: String,
    val project: String,
    val pushToken: String,
    val isOptIn: Boolean? = null,
    val locale: String? = null
)
