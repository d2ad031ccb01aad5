/*
 * Holds a version name and a point in time as a serializable value; the Instant needs the custom
 * InstantSerializer to be encoded.
 */
package com.allevan.lorroren.appreview.localstorage

import java.time.Instant
import kotlinx.serialization.Serializable
import serializers.InstantSerializer

@Serializable
internal data class AppReviewRequest(
    val versionName: String,
    @Serializable(with = InstantSerializer::class)
    val instant: Instant,
)
