/*
 * Wraps the single "options" object of a start-device-binding response and passes its contents to
 * the Options adapter from the same Moshi instance. Reading fails if "options" is absent or null,
 * and unknown top-level keys are skipped.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class StartDeviceBindingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StartDeviceBindingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("options")

    private val optionsAdapter: JsonAdapter<StartDeviceBindingResponse.Options> =
        moshi.adapter(StartDeviceBindingResponse.Options::class.java,
            emptySet(), "options")

    /**
     * 48 is 21 prefix characters, 26 for the type name and one parenthesis.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("StartDeviceBindingResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): StartDeviceBindingResponse {
        // This local shadows the options field, which is why selectName below must use
        // this.options to reach the name table.
        var options: StartDeviceBindingResponse.Options? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // Errors from this adapter report the property as "options_" and the JSON key as
                // "options", both here and in the missing-property check below.
                0 -> options = optionsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("options_",
                        "options", reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StartDeviceBindingResponse(
            options = options
                ?: throw Util.missingProperty("options_", "options", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: StartDeviceBindingResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }
}
