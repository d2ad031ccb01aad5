/*
 * Reads and writes LogoutResponse as a JSON object with the keys statusCode and statusCodeValue.
 * fromJson walks the object once, matching each name against the options table and sending its
 * value to a nullable string or integer adapter, then builds the response from whatever was found.
 * toJson refuses a null response and writes the same two keys in a fixed order.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class LogoutResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LogoutResponse>() {
    /**
     * Indexes here must match the when branches in fromJson: 0 is statusCode and 1 is
     * statusCodeValue, the order they are listed in.
     */
    private val options = JsonReader.Options.of("statusCode", "statusCodeValue")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "statusCode"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "statusCodeValue"
    )

    /**
     * Capacity 36 is the exact length of the result: 21 characters for the prefix, 14 for the
     * class name and 1 for the closing bracket.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(")
        append("LogoutResponse")
        append(')')
    }

    override fun fromJson(reader: JsonReader): LogoutResponse {
        // A key that never appears leaves its field null, and a repeated key keeps its last value.
        var statusCode: String? = null
        var statusCodeValue: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value.
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> statusCode = nullableStringAdapter.fromJson(reader)

                1 -> statusCodeValue = nullableIntAdapter.fromJson(reader)
            }
        }
        reader.endObject()

        return LogoutResponse(
            statusCode = statusCode,
            statusCodeValue = statusCodeValue,
        )
    }

    override fun toJson(writer: JsonWriter, value_: LogoutResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("statusCode")
        nullableStringAdapter.toJson(writer, value_.statusCode)
        writer.name("statusCodeValue")
        nullableIntAdapter.toJson(writer, value_.statusCodeValue)
        writer.endObject()
    }
}
