/*
 * Converts SportXRToken to and from JSON with Moshi, mapping the snake_case names in options to
 * the constructor parameters. fromJson collects each field into a nullable local and rejects a
 * required field that is either an explicit null or absent. A bit mask tracks whether id_token
 * appeared, which decides the constructor used. toJson writes all four fields back under the same
 * names.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class SportXRTokenJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SportXRToken>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id_token", "access_token",
      "expires_in", "refresh_token")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(),
      "idToken")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "expiresAt")

  @Volatile
  private var constructorRef: Constructor<SportXRToken>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SportXRToken").append(')') }

  override fun fromJson(reader: JsonReader): SportXRToken {
    var idToken: String? = null
    var accessToken: String? = null
    var expiresAt: Long? = null
    var refreshToken: String? = null
    // Each set bit marks a parameter that still needs its default; -1 starts with all bits set,
    // and only bit 0, for idToken, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          idToken = nullableStringAdapter.fromJson(reader)
          // -1 and -2 gives -2, i.e. 0xfffffffe, so reading id_token, even as a JSON null, marks
          // idToken as supplied.
          mask0 = mask0 and -2
        }
        // An explicit JSON null for a required field throws here, while an absent field is caught
        // later by missingProperty.
        1 -> accessToken = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("accessToken", "access_token", reader)
        2 -> expiresAt = longAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("expiresAt", "expires_in", reader)
        3 -> refreshToken = stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("refreshToken", "refresh_token", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Every parameter was supplied, so the primary constructor is called directly with no
    // reflection.
    if (mask0 == 0xfffffffe.toInt()) {
      return SportXRToken(
        idToken = idToken,
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "access_token",
            reader),
        expiresAt = expiresAt ?: throw Util.missingProperty("expiresAt", "expires_in", reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token",
            reader)
      )
    } else {
      // id_token was absent, so the synthetic constructor that takes the mask and a marker lets
      // SportXRToken apply its own default for idToken.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
        localConstructor = SportXRToken::class.java.getDeclaredConstructor(String::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { constructorRef = it }
      } 
      return localConstructor.newInstance(
          idToken,
          accessToken ?: throw Util.missingProperty("accessToken", "access_token", reader),
          expiresAt ?: throw Util.missingProperty("expiresAt", "expires_in", reader),
          refreshToken ?: throw Util.missingProperty("refreshToken", "refresh_token", reader),
          mask0,
          null
      ) 
    }
  }

  /**
   * Refuses a null value instead of writing a JSON null; wrapping the adapter with nullSafe() is
   * the way to write nulls.
   */
  override fun toJson(writer: JsonWriter, value: SportXRToken?) {
    if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id_token")
    nullableStringAdapter.toJson(writer, value.idToken)
    writer.name("access_token")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("expires_in")
    longAdapter.toJson(writer, value.expiresAt)
    writer.name("refresh_token")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.endObject()
  }
}
