/*
 * Reads and writes a ServerError as a JSON object with the keys status, error and message, using
 * Moshi's Int and String adapters for the values. Parsing fills three local variables in whatever
 * order the keys arrive and builds the ServerError once the object closes. Writing emits all three
 * names in a fixed order.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ServerErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ServerError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "error", "message")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "error")

    override fun toString(): String =
        buildString(33) { append("GeneratedJsonAdapter(").append("ServerError").append(')') }

    override fun fromJson(reader: JsonReader): ServerError {
        var status: Int? = null
        var error: String? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options (status 0, error 1, message 2), or -1
            // for any other key. A key absent from the object leaves its field null, and a
            // repeated key keeps the last value read.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> status = nullableIntAdapter.fromJson(reader)
                1 -> error = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ServerError(
            status,
            error,
            message,
        )
    }

    override fun toJson(writer: JsonWriter, value_: ServerError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value_.error)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

}
