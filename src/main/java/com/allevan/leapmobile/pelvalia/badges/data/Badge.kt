package com.allevan.leapmobile.pelvalia.badges.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One of the event's badges as the badges screen shows it: earned (with the time it was earned)
 * or not yet (with what earns it). [imageRef] is the URL of the image shown for its state; the
 * image is kept under its last path segment in the badges folder.
 */
@Serializable
sealed class Badge {
    abstract val id: String
    abstract val name: String
    abstract val description: String
    abstract val imageRef: String

    @Serializable
    @SerialName("earned")
    data class EarnedBadge(
        override val id: String,
        override val name: String,
        override val description: String,
        override val imageRef: String,
        val date: Long,
    ) : Badge()

    @Serializable
    @SerialName("unearned")
    data class UnearnedBadge(
        override val id: String,
        override val name: String,
        override val description: String,
        override val imageRef: String,
        val criteria: String,
        val earned: String,
    ) : Badge()
}
