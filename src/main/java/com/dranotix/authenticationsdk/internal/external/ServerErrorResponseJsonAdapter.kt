/*
 * Reads and writes ServerErrorResponse as JSON by hand. fromJson walks the object once and matches
 * each key against a fixed name table, whose index picks the field; unknown keys are skipped.
 * After the object closes, it checks that the required fields were seen and then builds the
 * result. toJson writes the four keys in a fixed order.
 */
package com.dranotix.authenticationsdk.internal.external

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ServerErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ServerErrorResponse>() {

    /**
     * Index order here must match the when branches in fromJson: 0 responseCode, 1 errorType, 2
     * message, 3 errorCode.
     */
    private val options = JsonReader.Options.of("responseCode", "errorType", "message", "errorCode")

    private val intAdapter = moshi.adapter<Int>(Integer.TYPE, emptySet(), "responseCode")

    /**
     * One String adapter serves both optional fields, and its result is stored without a null
     * check.
     */
    private val nullableStringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "errorType")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "errorCode")

    override fun fromJson(reader: JsonReader): ServerErrorResponse {
        var responseCode: Int? = null
        var errorType: String? = null
        var message: String? = null
        var errorCode: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options, so both the name and the value are
            // skipped and parsing goes on.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    responseCode = intAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here, reporting the
                    // reader's path, before the object closes.
                    if (responseCode == null) {
                        throw Util.unexpectedNull("responseCode", "responseCode", reader)
                    }
                }
                1 -> errorType = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> {
                    errorCode = stringAdapter.fromJson(reader)
                    if (errorCode == null) {
                        throw Util.unexpectedNull("errorCode", "errorCode", reader)
                    }
                }
            }
        }
        reader.endObject()

        // A key never seen stays null; for example {"responseCode":404} passes this check but
        // fails the errorCode check below.
        if (responseCode == null) {
            throw Util.missingProperty("responseCode", "responseCode", reader)
        }
        if (errorCode == null) {
            throw Util.missingProperty("errorCode", "errorCode", reader)
        }
        return ServerErrorResponse(responseCode, errorType, message, errorCode)
    }

    override fun toJson(writer: JsonWriter, value_: ServerErrorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseCode")
        intAdapter.toJson(writer, Integer.valueOf(value_.responseCode))
        writer.name("errorType")
        nullableStringAdapter.toJson(writer, value_.errorType)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("errorCode")
        stringAdapter.toJson(writer, value_.errorCode)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(41) { append("GeneratedJsonAdapter(ServerErrorResponse)") }
    }
}
