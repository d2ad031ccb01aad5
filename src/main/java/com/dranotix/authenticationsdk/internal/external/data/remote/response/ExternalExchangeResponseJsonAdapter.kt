/*
 * Moshi adapter for the exchange reply that hands each nested object to the adapter Moshi returns
 * for its type. Reading skips unknown names and throws on an explicit null for either field inside
 * the loop. It also throws after the loop if either field never appeared. Writing emits host, then
 * archtics.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ExternalExchangeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExternalExchangeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("host", "archtics")

  /**
   * Looked up once when the adapter is built and reused for every call.
   */
  private val externalHostResponseAdapter: JsonAdapter<ExternalHostResponse> =
      moshi.adapter(ExternalHostResponse::class.java, emptySet(), "host")

  private val externalArchticsResponseAdapter: JsonAdapter<ExternalArchticsResponse> =
      moshi.adapter(ExternalArchticsResponse::class.java, emptySet(), "archtics")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(ExternalExchangeResponse)") }

  override fun fromJson(reader: JsonReader): ExternalExchangeResponse {
    reader.beginObject()
    var host: ExternalHostResponse? = null
    var archtics: ExternalArchticsResponse? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // selectName gives the index into options: 0 for host, 1 for archtics.
        0 -> host = externalHostResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host",
            reader)
        1 -> archtics = externalArchticsResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("archtics",
            "archtics", reader)
      }
    }
    reader.endObject()
    // These checks run only after endObject, so a reply with only host still fails, naming
    // archtics as the missing property.
    return ExternalExchangeResponse(
        host = host ?: throw Util.missingProperty("host", "host", reader),
        archtics = archtics ?: throw Util.missingProperty("archtics", "archtics", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ExternalExchangeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("host")
    externalHostResponseAdapter.toJson(writer, value_.host)
    writer.name("archtics")
    externalArchticsResponseAdapter.toJson(writer, value_.archtics)
    writer.endObject()
  }
}
