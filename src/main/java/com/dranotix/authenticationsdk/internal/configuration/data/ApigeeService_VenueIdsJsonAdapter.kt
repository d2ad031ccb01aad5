/*
 * Moshi adapter that reads and writes ApigeeService.VenueIds as a JSON object with a single
 * optional "discovery" array of strings, skipping any other keys on read.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * ```kotlin
 * data class VenueIds (
 *   val discovery: List<String>?
 * )
 * ```
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER",
    "USELESS_CAST")
internal class ApigeeService_VenueIdsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApigeeService.VenueIds>() {
  /**
   * selectName returns 0 for "discovery" and -1 for any other name, which drives the when in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("discovery")

  /**
   * Adapter for List<String> with no qualifiers; the "discovery" argument only labels it.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "discovery")

  public override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(").append("ApigeeService.VenueIds").append(')') }

  public override fun fromJson(reader: JsonReader): ApigeeService.VenueIds {
    // Stays null when the key is absent, so a missing key and an explicit JSON null both give
    // discovery = null.
    var discovery: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "discovery" appears more than once, the last value wins.
        0 -> discovery = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ApigeeService.VenueIds(
        discovery = discovery
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApigeeService.VenueIds?) {
    // Only a non-null VenueIds can be written; a nullable value must go through a nullSafe
    // wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("discovery")
    // The field is always written; a null list is passed to the nullable adapter rather than
    // omitted here.
    nullableListOfStringAdapter.toJson(writer, value_.discovery)
    writer.endObject()
  }
}
