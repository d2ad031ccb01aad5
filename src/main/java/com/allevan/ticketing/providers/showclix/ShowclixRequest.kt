/*
 * Request bodies for Showclix calls: a magic-link body whose email field serializes as user_email,
 * and a token body.
 */
package com.allevan.ticketing.providers.showclix

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class ShowclixRequest {

    @Serializable
    data class MagicLinkBody(
        @SerialName(value = "user_email")
        val email: String,
        val link: String,
    )

    @Serializable
    data class TokenBody(
        val token: String
    )
}
