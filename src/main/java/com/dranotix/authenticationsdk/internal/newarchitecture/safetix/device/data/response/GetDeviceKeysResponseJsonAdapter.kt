/*
 * Converts a device-keys JSON body to and from GetDeviceKeysResponse with Moshi. The single "keys"
 * field goes to a list adapter taken from the same Moshi instance. That adapter resolves a
 * KeyResponse adapter for each element, so reading and writing nest one object level per adapter.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class GetDeviceKeysResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetDeviceKeysResponse>() {
    /**
     * selectName returns 0 for "keys" and -1 for any other name, which picks the branch in
     * fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("keys")

    private val listOfKeyResponseAdapter:
        JsonAdapter<List<GetDeviceKeysResponse.KeyResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                GetDeviceKeysResponse.KeyResponse::class.java
            ),
            emptySet(),
            "keys"
        )

    /**
     * The capacity of 43 is the exact length of the result: 21 prefix characters, 21 for the type
     * name and one closing parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("GetDeviceKeysResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): GetDeviceKeysResponse {
        var keys: List<GetDeviceKeysResponse.KeyResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "keys" entry overwrites the earlier one, and an explicit JSON null
                // fails here rather than at the final presence check.
                0 -> keys = listOfKeyResponseAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("keys", "keys", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "keys" throws here, so {} is rejected while {"keys":[]} yields an
        // empty list.
        return GetDeviceKeysResponse(
            keys = keys
                ?: throw Util.missingProperty("keys", "keys", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetDeviceKeysResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("keys")
        listOfKeyResponseAdapter.toJson(writer, value_.keys)
        writer.endObject()
    }
}
