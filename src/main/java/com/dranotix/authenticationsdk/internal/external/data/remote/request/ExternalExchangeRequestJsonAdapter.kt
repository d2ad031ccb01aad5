/*
 * Moshi adapter that reads and writes ExternalExchangeRequest as a one-field JSON object. Reading
 * matches names against a prebuilt options list and skips unknown fields. It rejects both an
 * explicit null and a missing token. Writing always emits the single field.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ExternalExchangeRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExternalExchangeRequest>() {
  /**
   * selectName returns 0 for externalIdToken and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("externalIdToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(),
      "externalIdToken")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(ExternalExchangeRequest)") }

  override fun fromJson(reader: JsonReader): ExternalExchangeRequest {
    reader.beginObject()
    var externalIdToken: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here, before the missing-property check that runs after the
        // loop.
        0 -> externalIdToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("externalIdToken",
            "externalIdToken", reader)
      }
    }
    reader.endObject()
    return ExternalExchangeRequest(
        externalIdToken = externalIdToken ?: throw Util.missingProperty("externalIdToken", "externalIdToken",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExternalExchangeRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("externalIdToken")
    stringAdapter.toJson(writer, value_.externalIdToken)
    writer.endObject()
  }
}
