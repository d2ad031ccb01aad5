/*
 * Converts FederatedLoginResponse to and from a JSON object with the keys access_token,
 * refresh_token and expires_in. It uses String and Int adapters taken from the Moshi instance
 * given at construction. fromJson reads the keys in any order into nullable locals and builds the
 * response only after the object is closed, so a missing key fails once the whole object has been
 * consumed. toJson always writes the three keys in the same fixed order.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class FederatedLoginResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FederatedLoginResponse>() {

  /**
   * The key order here sets the indexes that selectName returns: 0 is access_token, 1 is
   * refresh_token and 2 is expires_in.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("access_token", "refresh_token",
      "expires_in")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "expiresAt")

  override fun fromJson(reader: JsonReader): FederatedLoginResponse {
    var accessToken: String? = null
    var refreshToken: String? = null
    var expiresAt: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A JSON null for a known key throws at once through unexpectedNull, and a key that appears
      // twice keeps its later value.
      when (reader.selectName(options)) {
        0 -> {
          accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessToken",
              "access_token", reader)
        }
        1 -> {
          refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("refreshToken",
              "refresh_token", reader)
        }
        2 -> {
          expiresAt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt",
              "expires_in", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An index of -1 means the name is not in options, and skipping both the name and its
          // value lets extra fields pass without error.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FederatedLoginResponse(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader),
        expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_in", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FederatedLoginResponse?) {
    // A null value throws here instead of being written as JSON null, so callers that need to
    // write nulls must wrap this adapter with nullSafe.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.name("expires_in")
    intAdapter.toJson(writer, value.expiresAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("FederatedLoginResponse").append(')')
  }
}
