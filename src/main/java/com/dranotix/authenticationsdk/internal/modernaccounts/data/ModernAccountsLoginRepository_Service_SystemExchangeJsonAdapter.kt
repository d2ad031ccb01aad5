/*
 * Converts a SystemExchange value to and from a JSON object with five required string fields,
 * using Moshi. Reading matches each key against a fixed options table by index and skips unknown
 * keys along with their values. After the object closes, it throws if any of the five fields was
 * never seen. Writing always emits all five names in one fixed order through the same shared
 * string adapter, and it refuses a null value.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsLoginRepository.Service.SystemExchange

internal class ModernAccountsLoginRepository_Service_SystemExchangeJsonAdapter(moshi: Moshi) : JsonAdapter<SystemExchange>() {
  /**
   * The position of each name here is the index that selectName returns in fromJson, so changing
   * this order means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("sourceToken", "sourceClientId",
      "destinationClientId", "destinationSystem", "sourceSystem")

  /**
   * A single String adapter handles all five fields, both when reading and when writing.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "sourceToken")

  /**
   * The capacity of 74 is the 21 characters of "GeneratedJsonAdapter(", plus the 52 of the type
   * name, plus the closing parenthesis.
   */
  public override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("ModernAccountsLoginRepository.Service.SystemExchange").append(')') }

  public override fun fromJson(reader: JsonReader): SystemExchange {
    var sourceToken: String? = null
    var sourceClientId: String? = null
    var destinationClientId: String? = null
    var destinationSystem: String? = null
    var sourceSystem: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 to 4 for the listed keys and -1 for any other key; a repeated key
      // simply overwrites the earlier value.
      when (reader.selectName(options)) {
        // An explicit JSON null throws unexpectedNull here at once, while an absent key is only
        // detected after the loop.
        0 -> sourceToken = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sourceToken", "sourceToken", reader)
        1 -> sourceClientId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sourceClientId", "sourceClientId", reader)
        2 -> destinationClientId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("destinationClientId", "destinationClientId", reader)
        3 -> destinationSystem = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("destinationSystem", "destinationSystem", reader)
        4 -> sourceSystem = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("sourceSystem", "sourceSystem", reader)
        -1 -> {
          // Extra keys from the server are dropped instead of failing the parse.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in argument order, so the first missing field is the one reported; for
    // example, an object holding only sourceToken fails on sourceClientId.
    return SystemExchange(
        sourceToken = sourceToken ?: throw Util.missingProperty("sourceToken", "sourceToken", reader),
        sourceClientId = sourceClientId ?: throw Util.missingProperty("sourceClientId",
            "sourceClientId", reader),
        destinationClientId = destinationClientId ?: throw
            Util.missingProperty("destinationClientId", "destinationClientId", reader),
        destinationSystem = destinationSystem ?: throw
            Util.missingProperty("destinationSystem", "destinationSystem", reader),
        sourceSystem = sourceSystem ?: throw Util.missingProperty("sourceSystem", "sourceSystem",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SystemExchange?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The output order is fixed and does not depend on the order the fields were read in.
    writer.beginObject()
    writer.name("sourceToken")
    stringAdapter.toJson(writer, value_.sourceToken)
    writer.name("sourceClientId")
    stringAdapter.toJson(writer, value_.sourceClientId)
    writer.name("destinationClientId")
    stringAdapter.toJson(writer, value_.destinationClientId)
    writer.name("destinationSystem")
    stringAdapter.toJson(writer, value_.destinationSystem)
    writer.name("sourceSystem")
    stringAdapter.toJson(writer, value_.sourceSystem)
    writer.endObject()
  }
}
