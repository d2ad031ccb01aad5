/*
 * Maps a JSON object with a string "type" and an integer "alg" to PublicKeyCredentialParameters
 * and back. Both fields are required: a JSON null for either fails inside the loop, and an absent
 * key fails after endObject. Unknown keys are skipped, so extra fields in the payload do not stop
 * parsing.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PublicKeyCredentialParametersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PublicKeyCredentialParameters>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "alg")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "type"
    )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(), "alg"
        )

    /**
     * 51 equals 21 prefix characters, 29 for the type name and one parenthesis.
     */
    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("PublicKeyCredentialParameters").append(')')
    }

    override fun fromJson(reader: JsonReader): PublicKeyCredentialParameters {
        var type: String? = null
        var alg: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                // A repeated "alg" key keeps the last value read, and the same holds for "type".
                1 -> alg = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                    "alg", "alg", reader
                )

                -1 -> {
                    // The name and its value must both be consumed. Otherwise the reader is left
                    // between them and the next selectName would meet a value where it expects a
                    // name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PublicKeyCredentialParameters(
            type = type
                ?: throw Util.missingProperty("type", "type", reader),
            alg = alg
                ?: throw Util.missingProperty("alg", "alg", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PublicKeyCredentialParameters?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Keys are always written in the order type then alg, whatever order they were read in.
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("alg")
        intAdapter.toJson(writer, value_.alg)
        writer.endObject()
    }
}
