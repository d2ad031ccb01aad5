package com.allevan.leapmobile.ticketing.providers.garvivex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Bodies use property names as JSON keys, except email, which is sent as user_email.
 */
object GarviVexRequest {

    /**
     * Request body with a magic link.
     *
     * @param email - user's email.
     * @param link - magic link.
     */
    @Serializable
    data class MagicLinkBody(
        @SerialName("user_email") val email: String,
        val link: String,
    )

    /**
     * Request body with a token.
     *
     * @param token - token.
     */
    @Serializable
    data class TokenBody(val token: String)
}
