/*
 * Converts TMMemberInfo.SportXRMember to and from a JSON object with Moshi. Every field but the id
 * is nullable and has no mask tracking, so fromJson always calls the constructor directly. Keys it
 * does not know are skipped. toJson writes all seven keys in the order of options.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TMMemberInfo_SportXRMemberJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TMMemberInfo.SportXRMember>() {
  /**
   * The index of each name is its branch number in fromJson; "id" fills the memberId property.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("id", "firstName", "lastName", "phone", "email", "postalCode",
      "country")

  /**
   * For id, a JSON null read here becomes an error in fromJson instead of being stored.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "memberId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "firstName")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("TMMemberInfo.SportXRMember").append(')')
  }

  override fun fromJson(reader: JsonReader): TMMemberInfo.SportXRMember {
    var memberId: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var phone: String? = null
    var email: String? = null
    var postalCode: String? = null
    var country: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
            reader.skipName()
            reader.skipValue()
        }
        // An explicit null id throws immediately; a missing id is detected only after the whole
        // object is read.
        0 -> memberId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("memberId", "id",
            reader)

        1 -> firstName = nullableStringAdapter.fromJson(reader)
        2 -> lastName = nullableStringAdapter.fromJson(reader)
        3 -> phone = nullableStringAdapter.fromJson(reader)
        4 -> email = nullableStringAdapter.fromJson(reader)
        5 -> postalCode = nullableStringAdapter.fromJson(reader)
        6 -> country = nullableStringAdapter.fromJson(reader)
        else -> continue
      }
    }
    reader.endObject()
    // Optional keys absent from the JSON stay null here, and only a missing id throws.
    return TMMemberInfo.SportXRMember(
        memberId = memberId ?: throw Util.missingProperty("memberId", "id", reader),
        firstName = firstName,
        lastName = lastName,
        phone = phone,
        email = email,
        postalCode = postalCode,
        country = country
    )
  }

  /**
   * Null optional properties are written as JSON null through nullableStringAdapter; memberId goes
   * out under "id".
   */
  override fun toJson(writer: JsonWriter, value_: TMMemberInfo.SportXRMember?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.memberId)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("postalCode")
    nullableStringAdapter.toJson(writer, value_.postalCode)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.endObject()
  }
}
