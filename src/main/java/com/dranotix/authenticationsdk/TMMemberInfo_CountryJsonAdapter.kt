/*
 * Converts a JSON object with optional country_id and name keys to and from TMMemberInfo.Country,
 * using one shared nullable String adapter for both keys.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TMMemberInfo_CountryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TMMemberInfo.Country>() {
    private val options: JsonReader.Options = JsonReader.Options.of("country_id", "name")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "countryId")

    /**
     * Always returns a Country. Absent keys and JSON nulls leave their fields null, so even an
     * empty object decodes. Unknown keys are skipped, and a repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): TMMemberInfo.Country {
        reader.beginObject()
        var countryId: String? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    countryId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    name = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TMMemberInfo.Country(countryId = countryId, name = name)
    }

    /**
     * Writes both keys even when their values are null; a null value_ is refused and needs
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: TMMemberInfo.Country?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country_id")
        nullableStringAdapter.toJson(writer, value_.countryId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        // 42 is the exact result length: 21 characters for the prefix, 20 for the type name and 1
        // for the parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("TMMemberInfo.Country")
            append(')')
        }
    }
}
