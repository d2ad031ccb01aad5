/*
 * Holds core request bodies; Registration serializes token, platform, locale and opt-in flag,
 * renaming token and opt-in keys to snake_case.
 */
package com.allevan.core.networking

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

public class CoreRequest {

    @Serializable
    public data class Registration(
        @SerialName("registration_token") val registrationToken: String? = null,
        val platform: String,
        val locale: String,
        @SerialName("is_optin") val isOptin: Boolean? = null
    ) {

        /**
         * Fixes platform to "android" so callers pass only token, locale and opt-in.
         */
        public constructor(
            registrationToken: String?,
            locale: String,
            isOptin: Boolean?
        ) : this(
            registrationToken = registrationToken,
            platform = "android",
            locale = locale,
            isOptin = isOptin,
        )
    }
}
