/*
 * Serializable record pairing a version name with an instant.
 */
package com.allevan.leapmobile.lorroren.appreview.localstorage

import io.InstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization has no built-in serializer for java.time.Instant, so InstantSerializer is
 * named.
 */
@Serializable
data class AppReviewRequest(
    val versionName: String,
    @Serializable(with = InstantSerializer::class)
    val instant: Instant
)
