/*
 * Reads and writes one KeyResponse entry of the device-keys list. The two required string fields
 * share one String adapter. "pubKeyCredParams" goes to the PublicKeyCredentialParameters adapter
 * and is the only optional field. fromJson collects values into local nullables in whatever order
 * the keys arrive and checks the required ones only after endObject, so key order in the JSON does
 * not matter.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class GetDeviceKeysResponse_KeyResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetDeviceKeysResponse.KeyResponse>() {
    /**
     * Positions 0, 1 and 2 here are the branch numbers matched in fromJson, so reordering these
     * names means reordering the branches too.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("deviceKeyId", "attestationFormat", "pubKeyCredParams")

    /**
     * One instance serves both "deviceKeyId" and "attestationFormat", even though the field name
     * passed to Moshi is only "deviceKeyId".
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "deviceKeyId"
        )

    private val nullablePublicKeyCredentialParametersAdapter:
        JsonAdapter<PublicKeyCredentialParameters?> =
        moshi.adapter(
            PublicKeyCredentialParameters::class.java,
            emptySet(),
            "pubKeyCredParams"
        )

    /**
     * 55 is the exact length: 21 prefix characters, 33 for the nested type name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("GetDeviceKeysResponse.KeyResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetDeviceKeysResponse.KeyResponse {
        var deviceKeyId: String? = null
        var attestationFormat: String? = null
        var pubKeyCredParams: PublicKeyCredentialParameters? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deviceKeyId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                    "deviceKeyId", "deviceKeyId", reader
                )

                1 -> attestationFormat = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                    "attestationFormat", "attestationFormat", reader
                )

                // Unlike the two string fields, an explicit null is accepted here and simply
                // leaves the value null.
                2 -> pubKeyCredParams = nullablePublicKeyCredentialParametersAdapter.fromJson(
                    reader
                )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"deviceKeyId":"a","attestationFormat":"b"} yields a KeyResponse whose
        // pubKeyCredParams is null, while leaving out "attestationFormat" throws at this point.
        return GetDeviceKeysResponse.KeyResponse(
            deviceKeyId = deviceKeyId
                ?: throw Util.missingProperty("deviceKeyId",
                "deviceKeyId", reader),
            attestationFormat = attestationFormat
                ?: throw Util.missingProperty("attestationFormat",
                "attestationFormat", reader),
            pubKeyCredParams = pubKeyCredParams,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetDeviceKeysResponse.KeyResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceKeyId")
        stringAdapter.toJson(writer, value_.deviceKeyId)
        writer.name("attestationFormat")
        stringAdapter.toJson(writer, value_.attestationFormat)
        // The key is written even when pubKeyCredParams is null, and the null is handed to the
        // nested adapter as is.
        writer.name("pubKeyCredParams")
        nullablePublicKeyCredentialParametersAdapter.toJson(writer, value_.pubKeyCredParams)
        writer.endObject()
    }
}
