package com.allevan.leapmobile.pelvalia

import com.allevan.leapmobile.pelvalia.services.attendee.VirtualAccessCard
import kotlinx.serialization.Serializable

/**
 * Bodies the attendee API (pelvalia.api.PelvaliaApi) answers with. Keys are the property names.
 */
class PelvaliaResponse {

    /**
     * The attendee behind a token. Only email must be present; missing fields decode as null or
     * empty lists.
     */
    @Serializable
    data class Attendee(
        val postalCode: String? = null,
        val customAnswers: List<String> = listOf(),
        val virtualAccessCards: List<VirtualAccessCard> = listOf(),
        val email: String,
        val firstName: String? = null,
        val lastName: String? = null,
    )

    /** The event's badges, earned or not by the attendee. */
    @Serializable
    data class Badges(val badges: List<Badge> = listOf()) {
        @Serializable
        data class Badge(
            val badgeId: String,
            val name: String? = null,
            val isEarned: Boolean = false,
            val earnedOn: String? = null,
            val earnedImageUrl: String? = null,
            val unearnedImageUrl: String? = null,
            val earnedDescription: String? = null,
            val unearnedDescription: String? = null,
        )
    }

    /** A copy of the registration: the token that signs the copied attendee in. */
    @Serializable
    data class CopyResponse(val authToken: String)
}
