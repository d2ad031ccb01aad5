package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Parameter for a public key credential.
 *
 * Properties:
 * type: The type of credential
 * alg: The algorithm of the key pair
 */
@JsonClass(generateAdapter = true)
data class PublicKeyCredentialParameters(
    @Json(name = "type") val type: String,
    @Json(name = "alg") val alg: Int
)
