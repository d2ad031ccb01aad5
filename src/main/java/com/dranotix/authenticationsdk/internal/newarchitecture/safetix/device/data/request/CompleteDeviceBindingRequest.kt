/*
 * Holds the device key id and attestation string that are sent as JSON through a generated Moshi
 * adapter.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompleteDeviceBindingRequest(
    @Json(name = "deviceKeyId") val deviceKeyId: String,
    @Json(name = "attestation") val attestation: String
)
