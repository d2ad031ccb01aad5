/*
 * Moshi model of a logout reply; both fields are nullable, so either may be missing.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal class LogoutResponse(
    @param:Json(name = "statusCode")
    val statusCode: String?,
    @param:Json(name = "statusCodeValue")
    val statusCodeValue: Int?
)
