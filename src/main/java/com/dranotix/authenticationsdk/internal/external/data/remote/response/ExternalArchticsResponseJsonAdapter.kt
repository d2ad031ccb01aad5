/*
 * Moshi adapter for ExternalArchticsResponse that lets absent fields fall back to the data class
 * defaults. Each field read clears one bit in mask0. If all three were present, the primary
 * constructor is called directly. Otherwise the synthetic defaults constructor is found by
 * reflection, cached, and given the mask so it fills in only the absent fields.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ExternalArchticsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ExternalArchticsResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idToken", "accessToken", "expiresAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "idToken")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "expiresAt")

  @Volatile
  private var constructorRef: Constructor<ExternalArchticsResponse>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(ExternalArchticsResponse)") }

  override fun fromJson(reader: JsonReader): ExternalArchticsResponse {
    reader.beginObject()
    var idToken: String? = null
    var accessToken: String? = null
    // This 0 is only a placeholder: if expiresAt is absent, its bit stays set and the constructor
    // uses the default -1 instead.
    var expiresAt: Long = 0L
    // All ones at the start; bits 0, 1 and 2 mean idToken, accessToken and expiresAt are still
    // absent.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          idToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          accessToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          // A null expiresAt is an error because the field is a non-null Long, while the two
          // strings accept null.
          expiresAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt", "expiresAt",
              reader)
          mask0 = mask0 and 4.inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is all ones with the low three bits cleared, meaning every field was read. If
    // only idToken is present, mask0 is -2 (0xfffffffe), so the reflective path runs.
    return if (mask0 == 0xfffffff8.toInt()) {
      ExternalArchticsResponse(
          idToken = idToken,
          accessToken = accessToken,
          expiresAt = expiresAt
      )
    } else {
      // The lookup runs only until constructorRef is set; later calls reuse the cached
      // constructor.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<ExternalArchticsResponse> =
          this.constructorRef ?:
          ExternalArchticsResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java,
              Long::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          idToken,
          accessToken,
          expiresAt,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ExternalArchticsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idToken")
    nullableStringAdapter.toJson(writer, value_.idToken)
    writer.name("accessToken")
    nullableStringAdapter.toJson(writer, value_.accessToken)
    writer.name("expiresAt")
    longAdapter.toJson(writer, value_.expiresAt)
    writer.endObject()
  }
}
