/*
 * Moshi adapter that converts MFATokenResponse to and from a JSON object with a single clientToken
 * string field, delegating the string value to Moshi's String adapter.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class MFATokenRepository_MFATokenResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MFATokenRepository.MFATokenResponse>() {
    /**
     * selectName returns 0 for clientToken and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("clientToken")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "clientToken")

    override fun toString(): String {
        // Capacity 57 is the exact length of the returned text.
        return buildString(57) {
            append("GeneratedJsonAdapter(MFATokenRepository.MFATokenResponse)")
        }
    }

    override fun fromJson(reader: JsonReader): MFATokenRepository.MFATokenResponse {
        reader.beginObject()
        var clientToken: String? = null
        while (reader.hasNext()) {
            val selectResults = reader.selectName(options)
            when (selectResults) {
                // A JSON null throws here; a repeated clientToken key keeps the last value.
                0 -> clientToken = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("clientToken", "clientToken", reader)
                -1 -> {
                    // Unknown fields are skipped, name and value, so extra response fields don't
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object lacking clientToken throws instead of producing a response.
        return MFATokenRepository.MFATokenResponse(
            clientToken ?: throw Util.missingProperty("clientToken", "clientToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MFATokenRepository.MFATokenResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("clientToken")
        stringAdapter.toJson(writer, value_.clientToken)
        writer.endObject()
    }
}
