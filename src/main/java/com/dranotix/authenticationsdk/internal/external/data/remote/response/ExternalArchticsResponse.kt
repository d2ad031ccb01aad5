/*
 * Archtics part of the exchange reply: both tokens may be null, and expiresAt is -1 when the field
 * is absent.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ExternalArchticsResponse(
    @Json(name = "idToken") val idToken: String? = null,
    @Json(name = "accessToken") val accessToken: String? = null,
    @Json(name = "expiresAt") val expiresAt: Long = -1L,
)
