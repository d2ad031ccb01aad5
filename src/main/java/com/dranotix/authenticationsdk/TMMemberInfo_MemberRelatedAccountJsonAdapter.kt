/*
 * Converts TMMemberInfo.MemberRelatedAccount to and from a JSON object with Moshi. fromJson looks
 * up each key's index in options and records in a bit mask which of the two Boolean keys it has
 * seen. If both were present it calls the constructor directly. Otherwise it uses a cached
 * reflective constructor that fills in defaults. toJson writes all four keys in a fixed order.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TMMemberInfo_MemberRelatedAccountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TMMemberInfo.MemberRelatedAccount>() {
  /**
   * Each name's position is the index selectName returns, so this order must match the numbered
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("member_id", "name", "is_current",
      "is_default")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "memberId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isCurrent")

  /**
   * Looked up on the first parse that lacks a Boolean key, then reused; concurrent first calls may
   * each do the lookup and store an equivalent constructor.
   */
  @Volatile
  private var constructorRef: Constructor<TMMemberInfo.MemberRelatedAccount>? = null

  /**
   * The capacity 55 is the exact length of the text built below.
   */
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("TMMemberInfo.MemberRelatedAccount").append(')')
  }

  override fun fromJson(reader: JsonReader): TMMemberInfo.MemberRelatedAccount {
    var memberId: String? = null
    var name: String? = null
    var isCurrent: Boolean? = false
    var isDefault: Boolean? = false
    // All bits start set. Reading is_current clears bit 2 and reading is_default clears bit 3;
    // memberId and name are not tracked in the mask.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A result of -1 means the name is not in options; the name and its value are both skipped,
      // so unknown keys are ignored.
      when (reader.selectName(options)) {
        -1 -> {
            reader.skipName()
            reader.skipValue()
        }
        0 -> memberId = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> {
          // A JSON null for a Boolean key throws here rather than falling back to false.
          isCurrent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isCurrent",
              "is_current", reader)

          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isDefault = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDefault",
              "is_default", reader)

          mask0 = mask0 and 0xfffffff7.toInt()
        }
        else -> continue
      }
    }
    reader.endObject()
    // 0xfffffff3 is -1 with bits 2 and 3 cleared, so both Booleans came from the JSON; for
    // example, input with only is_current leaves 0xfffffffb and takes the reflective path.
    if (mask0 == 0xfffffff3.toInt()) {
      return TMMemberInfo.MemberRelatedAccount(
          memberId = memberId,
          name = name,
          isCurrent = isCurrent!!,
          isDefault = isDefault!!
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      var localConstructor = constructorRef
      if (localConstructor == null) {
          @Suppress("UNCHECKED_CAST")
        localConstructor = TMMemberInfo.MemberRelatedAccount::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
      }
      // For each defaulted parameter whose bit is still set, the class's own default replaces the
      // placeholder false passed here.
      return localConstructor!!.newInstance(
          memberId,
          name,
          isCurrent,
          isDefault,
          mask0,
          null
      )
    }
  }

  /**
   * Null memberId or name values go through nullableStringAdapter and are emitted as JSON null
   * instead of failing.
   */
  override fun toJson(writer: JsonWriter, value_: TMMemberInfo.MemberRelatedAccount?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("member_id")
    nullableStringAdapter.toJson(writer, value_.memberId)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("is_current")
    booleanAdapter.toJson(writer, value_.isCurrent)
    writer.name("is_default")
    booleanAdapter.toJson(writer, value_.isDefault)
    writer.endObject()
  }
}
