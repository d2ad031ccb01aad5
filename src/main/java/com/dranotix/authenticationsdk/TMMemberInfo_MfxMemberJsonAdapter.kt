/*
 * Converts TMMemberInfo.MfxMember to and from a JSON object with Moshi. fromJson reads fifteen
 * keys. It requires a non-null system_user_id and clears one mask bit for each optional key it
 * finds. When every optional key was present, it calls the constructor directly. Otherwise it
 * passes the mask to a cached reflective constructor so missing keys take the class's defaults.
 * toJson writes all fifteen keys under the same names that fromJson reads.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TMMemberInfo_MfxMemberJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TMMemberInfo.MfxMember>() {
  /**
   * The index of each name is the branch number in fromJson; note that "given_name" feeds the
   * firstName property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("system_user_id", "sub",
      "hmac_user_id", "email", "email_verified", "phone_number", "phone_number_verified",
      "country_code", "postal_code", "given_name", "family_name", "do_not_sell", "updated_at",
      "locale", "global_user_id")

  /**
   * Unlike the nullable adapters below, a JSON null read through this adapter yields null, which
   * fromJson turns into an error for system_user_id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "systemUserId")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "sub")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "hmacUserId")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "emailVerified")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "updatedAt")

  /**
   * Filled on the first parse that misses an optional key; concurrent first calls may each do the
   * lookup and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<TMMemberInfo.MfxMember>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TMMemberInfo.MfxMember").append(')')
  }

  override fun fromJson(reader: JsonReader): TMMemberInfo.MfxMember {
    var systemUserId: String? = null
    var sub: Int? = null
    var hmacUserId: String? = null
    var email: String? = null
    var emailVerified: Boolean? = null
    var phoneNumber: String? = null
    var phoneNumberVerified: Boolean? = null
    var countryCode: String? = null
    var postalCode: String? = null
    var firstName: String? = null
    var familyName: String? = null
    var doNotSell: Boolean? = null
    var updatedAt: Long? = null
    var locale: String? = null
    var globalUserId: String? = null
    // Bit 0 stands for systemUserId and is never cleared. Bits 1 to 14 belong to sub through
    // global_user_id, and options index i clears bit i.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
            reader.skipName()
            reader.skipValue()
        }
        // An explicit null fails here with both the property and JSON names; an absent key is
        // caught later by missingProperty.
        0 -> systemUserId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("systemUserId",
            "system_user_id", reader)

        1 -> {
          // An explicit JSON null still clears the bit, so it counts as present and is kept as
          // null instead of being replaced by a default.
          sub = nullableIntAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          hmacUserId = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          email = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          emailVerified = nullableBooleanAdapter.fromJson(reader)

          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          phoneNumber = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          phoneNumberVerified = nullableBooleanAdapter.fromJson(reader)

          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          countryCode = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          postalCode = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          firstName = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          familyName = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          doNotSell = nullableBooleanAdapter.fromJson(reader)

          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          updatedAt = nullableLongAdapter.fromJson(reader)

          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          locale = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          globalUserId = nullableStringAdapter.fromJson(reader)

          mask0 = mask0 and 0xffffbfff.toInt()
        }
        else -> continue
      }
    }
    reader.endObject()
    // 0xffff8001 has bits 1 to 14 cleared; for example, input lacking only locale leaves bit 13
    // set, giving 0xffffa001, which takes the reflective path.
    if (mask0 == 0xffff8001.toInt()) {
      return TMMemberInfo.MfxMember(
          systemUserId = systemUserId ?: throw Util.missingProperty("systemUserId",
              "system_user_id", reader),

          sub = sub,
          hmacUserId = hmacUserId,
          email = email,
          emailVerified = emailVerified,
          phoneNumber = phoneNumber,
          phoneNumberVerified = phoneNumberVerified,
          countryCode = countryCode,
          postalCode = postalCode,
          firstName = firstName,
          familyName = familyName,
          doNotSell = doNotSell,
          updatedAt = updatedAt,
          locale = locale,
          globalUserId = globalUserId
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
          @Suppress("UNCHECKED_CAST")
        localConstructor = TMMemberInfo.MfxMember::class.java.getDeclaredConstructor(
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            Boolean::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Long::class.javaObjectType,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
      }
      // Unset optional variables are passed as null; each set mask bit makes the class's default
      // win over that null.
      return localConstructor.newInstance(
          /* systemUserId */ systemUserId ?: throw Util.missingProperty("systemUserId",
              "system_user_id", reader),
          /* sub */ sub,
          /* hmacUserId */ hmacUserId,
          /* email */ email,
          /* emailVerified */ emailVerified,
          /* phoneNumber */ phoneNumber,
          /* phoneNumberVerified */ phoneNumberVerified,
          /* countryCode */ countryCode,
          /* postalCode */ postalCode,
          /* firstName */ firstName,
          /* familyName */ familyName,
          /* doNotSell */ doNotSell,
          /* updatedAt */ updatedAt,
          /* locale */ locale,
          /* globalUserId */ globalUserId,
          /* mask0 */ mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  /**
   * Nullable properties are written through the nullable adapters, so a null value produces a JSON
   * null instead of failing; firstName goes out under "given_name".
   */
  override fun toJson(writer: JsonWriter, value_: TMMemberInfo.MfxMember?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("system_user_id")
    stringAdapter.toJson(writer, value_.systemUserId)
    writer.name("sub")
    nullableIntAdapter.toJson(writer, value_.sub)
    writer.name("hmac_user_id")
    nullableStringAdapter.toJson(writer, value_.hmacUserId)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("email_verified")
    nullableBooleanAdapter.toJson(writer, value_.emailVerified)
    writer.name("phone_number")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("phone_number_verified")
    nullableBooleanAdapter.toJson(writer, value_.phoneNumberVerified)
    writer.name("country_code")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("postal_code")
    nullableStringAdapter.toJson(writer, value_.postalCode)
    writer.name("given_name")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("family_name")
    nullableStringAdapter.toJson(writer, value_.familyName)
    writer.name("do_not_sell")
    nullableBooleanAdapter.toJson(writer, value_.doNotSell)
    writer.name("updated_at")
    nullableLongAdapter.toJson(writer, value_.updatedAt)
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value_.locale)
    writer.name("global_user_id")
    nullableStringAdapter.toJson(writer, value_.globalUserId)
    writer.endObject()
  }
}
