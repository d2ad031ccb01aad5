/*
 * Describes an attestation format by name, with a count of remaining keys and whether existing
 * keys will be replaced.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AttestationFormat(
    @Json(name = "name") val name: String,
    @Json(name = "remainingKeys") val remainingKeys: Int,
    @Json(name = "existingKeysWillBeReplaced") val existingKeysWillBeReplaced: Boolean
)
