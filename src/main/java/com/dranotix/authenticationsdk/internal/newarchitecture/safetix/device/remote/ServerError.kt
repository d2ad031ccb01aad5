/*
 * Holds the JSON error body of a failed device binding response; when present, its status and
 * message replace the HTTP code and status text.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ServerError(
    @Json(name = "status")
    val status: Int?,
    @Json(name = "error")
    val error: String?,
    @Json(name = "message")
    val message: String?,
)
