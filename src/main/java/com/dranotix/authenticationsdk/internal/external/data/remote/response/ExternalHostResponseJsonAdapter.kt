/*
 * Converts ExternalHostResponse to and from JSON with Moshi, reading the two known keys and
 * skipping any other key. fromJson records in a bit mask which keys appeared. When both keys
 * appear, it calls the constructor directly. Otherwise it passes the mask to the defaults
 * constructor, so absent fields take their declared defaults. toJson always writes both keys.
 */
package com.dranotix.authenticationsdk.internal.external.data.remote.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ExternalHostResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ExternalHostResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "expiresAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "accessToken")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "expiresAt")

  @Volatile
  private var constructorRef: Constructor<ExternalHostResponse>? = null

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(")
      append("ExternalHostResponse")
      append(')')
    }

  public override fun fromJson(reader: JsonReader): ExternalHostResponse {
    var accessToken: String? = null
    // The 0L start value is passed on only when the mask marks expiresAt as missing, in which case
    // the defaults constructor replaces it with -1.
    var expiresAt: Long? = 0L
    // Each set bit marks a parameter not yet read: bit 0 is accessToken and bit 1 is expiresAt.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          accessToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // An explicit JSON null for expiresAt throws here, whereas accessToken accepts null.
          expiresAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiresAt", "expiresAt",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both bits were cleared. JSON with only accessToken leaves 0xfffffffe, so it
    // takes the reflective path and expiresAt falls back to -1.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ExternalHostResponse(
accessToken = accessToken,
          expiresAt = expiresAt!!
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor = this.constructorRef ?:
        ExternalHostResponse::class.java.getDeclaredConstructor(String::class.java,
        Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
accessToken,
        expiresAt,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ExternalHostResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("accessToken")
    nullableStringAdapter.toJson(writer, value_.accessToken)
    writer.name("expiresAt")
    longAdapter.toJson(writer, value_.expiresAt)
    writer.endObject()
  }
}
