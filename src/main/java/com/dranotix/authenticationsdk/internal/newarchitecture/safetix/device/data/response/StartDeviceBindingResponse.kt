/*
 * Models the start-device-binding reply: a challenge, accepted attestation formats and key
 * parameters, nested under "options".
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StartDeviceBindingResponse(
    @Json(name = "options") val options: Options,
) {

    /**
     * All three properties are non-null, so each must be present to parse.
     */
    @JsonClass(generateAdapter = true)
    data class Options(
        @Json(name = "challenge") val challenge: String,
        @Json(name = "attestationFormats") val attestationFormats: List<AttestationFormat>,
        @Json(name = "pubKeyCredParams") val pubKeyCredParams: List<PublicKeyCredentialParameters>
    )
}
