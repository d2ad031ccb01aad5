/*
 * Serializable snapshot of the login screen's content and step; only header image and title are
 * required, other fields default to null or false.
 */
package com.allevan.leapmobile.ticketing.providers.garvivex.login.ui

import kotlinx.serialization.Serializable

@Serializable
internal data class GarviVexLoginUIState(
    val headerImage: String,
    val title: String,
    val subtitle: String? = null,
    val buttonText: String? = null,
    val loadingIndicator: Boolean = false,
    val isEnteringEmail: Boolean = false,
    val isEmailSent: Boolean = false
)
