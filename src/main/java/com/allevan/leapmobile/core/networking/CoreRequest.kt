/*
 * Groups request bodies: Registration serializes a token, platform, locale and opt-in flag, with
 * snake_case keys for the token and the opt-in flag.
 */
package com.allevan.leapmobile.core.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class CoreRequest {

    @Serializable
    data class Registration(
        @SerialName("registration_token")
        val registrationToken: String? = null,
        val platform: String,
        val locale: String,
        @SerialName("is_optin")
        val isOptin: Boolean? = null
    ) {
        /**
         * Fixes platform to "android", so callers pass only the token, locale and opt-in flag.
         */
        constructor(
            registrationToken: String?,
            locale: String,
            isOptin: Boolean?
        ): this(registrationToken, "android", locale, isOptin)
    }
}
