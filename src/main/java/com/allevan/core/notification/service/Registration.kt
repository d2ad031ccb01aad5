/*
 * Serializable registration of a token, platform and locale, all required; the token is written
 * under the JSON key registration_token.
 */
package com.allevan.core.notification.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class Registration(
    @SerialName("registration_token")
    val registrationToken: String,
    val platform: String,
    val locale: String
)
