/*
 * Response listing device keys. Each key carries its id, its attestation format name and nullable
 * public key credential parameters, and adapters are generated for both classes.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetDeviceKeysResponse(
    @Json(name = "keys") val keys: List<KeyResponse>,
) {
    @JsonClass(generateAdapter = true)
    data class KeyResponse(
        @Json(name = "deviceKeyId") val deviceKeyId: String,
        @Json(name = "attestationFormat") val attestationFormat: String,
        @Json(name = "pubKeyCredParams") val pubKeyCredParams: PublicKeyCredentialParameters?
    )
}
