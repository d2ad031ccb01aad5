/*
 * Reads and writes the Exchange request body as a JSON object with two required string keys.
 * fromJson matches names through the options table and rejects an explicit null as soon as it is
 * read. After the object closes, it rejects any key that never appeared. toJson refuses a null
 * value and writes authorizationCode, then redirectUri.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ModernAccountsLoginRepository_Service_ExchangeJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ModernAccountsLoginRepository.Service.Exchange>() {
    private val options = JsonReader.Options.of("authorizationCode", "redirectUri")

    /**
     * One non-null string adapter serves both fields, since both are plain String.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "authorizationCode"
    )

    /**
     * Capacity 68 is the exact length of the result: 21 characters for the prefix, 46 for the
     * qualified class name and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(")
        append("ModernAccountsLoginRepository.Service.Exchange")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ModernAccountsLoginRepository.Service.Exchange {
        var authorizationCode: String? = null
        var redirectUri: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A key that is present but holds a JSON null fails here with unexpectedNull,
                    // before the rest of the object is read.
                    authorizationCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "authorizationCode",
                        "authorizationCode",
                        reader
                    )
                }

                1 -> redirectUri = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "redirectUri",
                    "redirectUri",
                    reader
                )
            }
        }
        reader.endObject()

        // Missing keys are caught only at this point, and a duplicate key is accepted with its
        // last value kept.
        return ModernAccountsLoginRepository.Service.Exchange(
            authorizationCode = authorizationCode ?: throw Util.missingProperty(
                "authorizationCode",
                "authorizationCode", reader
            ),
            redirectUri = redirectUri ?: throw Util.missingProperty("redirectUri", "redirectUri", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ModernAccountsLoginRepository.Service.Exchange?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("authorizationCode")
        stringAdapter.toJson(writer, value_.authorizationCode)
        writer.name("redirectUri")
        stringAdapter.toJson(writer, value_.redirectUri)
        writer.endObject()
    }
}
