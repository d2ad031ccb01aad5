/*
 * Converts CompleteDeviceBindingRequest to and from JSON with Moshi. fromJson reads the object
 * field by field into nullable locals and builds the data class only after the object ends, so the
 * order of fields in the JSON does not matter. toJson writes both fields in a fixed order through
 * one shared string adapter.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [com.squareup.moshi.JsonAdapter] for [CompleteDeviceBindingRequest].
 */
class CompleteDeviceBindingRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompleteDeviceBindingRequest>() {

    /**
     * selectName returns the index in this list, so 0 is deviceKeyId and 1 is attestation;
     * reordering this list breaks the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "deviceKeyId",
            "attestation"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(), "deviceKeyId"
    )

    override fun toString(): String =
            buildString(50) { append("GeneratedJsonAdapter(CompleteDeviceBindingRequest)") }

    override fun fromJson(reader: JsonReader): CompleteDeviceBindingRequest {
        var deviceKeyId: String? = null
        var attestation: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once, before the object ends, rather
                    // than later as a missing property.
                    deviceKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceKeyId",
                            "deviceKeyId", reader)
                }
                1 -> {
                    attestation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("attestation",
                            "attestation", reader)
                }
                -1 -> {
                    // Names not in options give -1, and their values are skipped, so extra fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // A field absent from the object leaves its local null and throws missingProperty here; a
        // repeated field keeps its last value.
        val result = CompleteDeviceBindingRequest(
                deviceKeyId = deviceKeyId ?: throw Util.missingProperty("deviceKeyId", "deviceKeyId",
                        reader),
                attestation = attestation ?: throw Util.missingProperty("attestation", "attestation",
                        reader)
        )
        
        return result
    }

    override fun toJson(writer: JsonWriter, value_: CompleteDeviceBindingRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceKeyId")
        stringAdapter.toJson(writer, value_.deviceKeyId)
        writer.name("attestation")
        stringAdapter.toJson(writer, value_.attestation)
        writer.endObject()
    }
}
