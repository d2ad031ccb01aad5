package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both objects are required; a missing or null one fails parsing.
 */
@JsonClass(generateAdapter = true)
internal data class ExternalExchangeResponse(
    @Json(name = "host") val host: ExternalHostResponse,
    @Json(name = "archtics") val archtics: ExternalArchticsResponse,
)
