/*
 * Converts FederatedLoginRepository.Exchange to and from a JSON object with the string keys
 * username, password and service. One String adapter from Moshi handles all three values. fromJson
 * collects the keys in any order, skips names it does not know and builds the Exchange after the
 * object ends. toJson writes the keys in a fixed order.
 */
package com.dranotix.authenticationsdk.internal.federated.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FederatedLoginRepository_ExchangeJsonAdapter(moshi: Moshi) :
    JsonAdapter<FederatedLoginRepository.Exchange>() {

  /**
   * Indexes from selectName follow this order: 0 is username, 1 is password and 2 is service.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "password", "service")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  override fun fromJson(reader: JsonReader): FederatedLoginRepository.Exchange {
    var username: String? = null
    var password: String? = null
    var service: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for any of the three keys throws immediately, and a repeated key overwrites
      // the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
              "username", reader)
        }
        1 -> {
          password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
              "password", reader)
        }
        2 -> {
          service = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("service",
              "service", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each key must have been present. For example, for an object that lacks password,
    // missingProperty throws only after endObject has consumed the whole object.
    return FederatedLoginRepository.Exchange(
        username = username ?: throw Util.missingProperty("username", "username", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        service = service ?: throw Util.missingProperty("service", "service", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FederatedLoginRepository.Exchange?) {
    // A null Exchange throws instead of being written as JSON null, and wrapping the adapter with
    // nullSafe is the way to allow nulls.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("service")
    stringAdapter.toJson(writer, value.service)
    writer.endObject()
  }

  override fun toString(): String = buildString(55) {
    append("GeneratedJsonAdapter(").append("FederatedLoginRepository.Exchange").append(')')
  }
}
