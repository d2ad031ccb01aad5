/*
 * Moshi adapter that reads and writes AttestationFormat. fromJson collects the three fields into
 * nullable locals while walking the object. It then builds the class after endObject and throws if
 * any field was absent. toJson writes the fields in a fixed order. Each field type has its own
 * delegate adapter, obtained from the Moshi instance at construction.
 */
package com.dranotix.authenticationsdk.internal.newarchitecture.safetix.device.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * [com.squareup.moshi.JsonAdapter] for [AttestationFormat].
 */
class AttestationFormatJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AttestationFormat>() {

    /**
     * Index order matters: 0 is name, 1 is remainingKeys and 2 is existingKeysWillBeReplaced,
     * matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "name",
            "remainingKeys",
            "existingKeysWillBeReplaced"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(), "name"
    )
    
    /**
     * Requested with the primitive int class; the boolean adapter below is requested the same way.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(), "remainingKeys"
    )
    
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
            Boolean::class.javaPrimitiveType!!,
            emptySet(), "existingKeysWillBeReplaced"
    )

    override fun toString(): String =
            buildString(39) { append("GeneratedJsonAdapter(AttestationFormat)") }

    override fun fromJson(reader: JsonReader): AttestationFormat {
        var name: String? = null
        // Boxed nullable locals tell a field not yet seen apart from a real 0 or false.
        var remainingKeys: Int? = null
        var existingKeysWillBeReplaced: Boolean? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                1 -> {
                    // A null value for any of the three fields throws unexpectedNull at once,
                    // naming the JSON field.
                    remainingKeys = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("remainingKeys",
                            "remainingKeys", reader)
                }
                2 -> {
                    existingKeysWillBeReplaced = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "existingKeysWillBeReplaced", "existingKeysWillBeReplaced", reader)
                }
                -1 -> {
                    // Unrecognized fields are skipped together with their whole value, including
                    // nested objects or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Fields are checked in declaration order, so if both name and remainingKeys are missing,
        // the error names name.
        val result = AttestationFormat(
                name = name ?: throw Util.missingProperty("name", "name", reader),
                remainingKeys = remainingKeys ?: throw Util.missingProperty("remainingKeys", "remainingKeys",
                        reader),
                existingKeysWillBeReplaced = existingKeysWillBeReplaced ?: throw Util.missingProperty(
                        "existingKeysWillBeReplaced", "existingKeysWillBeReplaced", reader)
        )
        
        return result
    }

    override fun toJson(writer: JsonWriter, value_: AttestationFormat?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("remainingKeys")
        // remainingKeys is written as a JSON number and existingKeysWillBeReplaced as a JSON
        // boolean.
        intAdapter.toJson(writer, value_.remainingKeys)
        writer.name("existingKeysWillBeReplaced")
        booleanAdapter.toJson(writer, value_.existingKeysWillBeReplaced)
        writer.endObject()
    }
}
