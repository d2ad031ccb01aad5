/*
 * Request body with the app id, plus a device OS that defaults to ANDROID when it is omitted.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartDeviceBindingRequest(
    @Json(name = "deviceOs") val deviceOs: String = "ANDROID",
    @Json(name = "appId") val appId: String
)
