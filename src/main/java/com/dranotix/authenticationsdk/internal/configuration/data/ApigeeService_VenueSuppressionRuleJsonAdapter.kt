/*
 * Moshi adapter that converts ApigeeService.VenueSuppressionRule to and from a JSON object whose
 * keys partly differ from the property names: appUrl maps to "appURL" and venueDiscoveryIds to
 * "venueIds". ruleIdentifier is required, and the other three fields are optional. Strings and the
 * nested VenueIds object are handled by adapters obtained from Moshi.
 */
package com.dranotix.authenticationsdk.internal.configuration.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ```kotlin
 * data class VenueSuppressionRule (
 *   val ruleIdentifier: String,
 *   val appName: String?,
 *   val appUrl: String?,
 *   val venueDiscoveryIds: VenueIds?
 * )
 * ```
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER",
    "USELESS_CAST")
internal class ApigeeService_VenueSuppressionRuleJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ApigeeService.VenueSuppressionRule>() {
  /**
   * The order of these names fixes the indices 0 to 3 that selectName returns and the when below
   * matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ruleIdentifier",
      "appName", "appURL", "venueIds")

  /**
   * This adapter rejects null, so ruleIdentifier needs its own null check on read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ruleIdentifier")

  /**
   * One nullable string adapter is shared by appName and appUrl; "appName" only labels it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "appName")

  private val nullableVenueIdsAdapter: JsonAdapter<ApigeeService.VenueIds?> =
      moshi.adapter(ApigeeService.VenueIds::class.java, emptySet(), "venueDiscoveryIds")

  public override fun toString(): String = buildString(56) { append("GeneratedJsonAdapter(").append("ApigeeService.VenueSuppressionRule").append(')') }

  public override fun fromJson(reader: JsonReader): ApigeeService.VenueSuppressionRule {
    // All fields start null, and the required ruleIdentifier is checked only after the whole
    // object has been read.
    var ruleIdentifier: String? = null
    var appName: String? = null
    var appUrl: String? = null
    var venueDiscoveryIds: ApigeeService.VenueIds? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here with unexpectedNull, while an absent key fails after the
        // loop with missingProperty; for example {"ruleIdentifier":null} throws here, whereas
        // {"appName":"x"} throws at construction.
        0 -> ruleIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ruleIdentifier",
            "ruleIdentifier", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        1 -> appName = nullableStringAdapter.fromJson(reader)
        2 -> appUrl = nullableStringAdapter.fromJson(reader)
        // The nested object is parsed by whatever VenueIds adapter Moshi resolved in the
        // constructor.
        3 -> venueDiscoveryIds = nullableVenueIdsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // The missingProperty error is raised here, after the reader has already consumed the closing
    // brace.
    return ApigeeService.VenueSuppressionRule(
        ruleIdentifier = ruleIdentifier ?: throw Util.missingProperty("ruleIdentifier",
            "ruleIdentifier", reader),
        appName = appName,
        appUrl = appUrl,
        venueDiscoveryIds = venueDiscoveryIds
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ApigeeService.VenueSuppressionRule?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ruleIdentifier")
    stringAdapter.toJson(writer, value_.ruleIdentifier)
    writer.name("appName")
    nullableStringAdapter.toJson(writer, value_.appName)
    // The JSON key "appURL" matches the one read in fromJson, so written output parses back to the
    // same value.
    writer.name("appURL")
    nullableStringAdapter.toJson(writer, value_.appUrl)
    writer.name("venueIds")
    nullableVenueIdsAdapter.toJson(writer, value_.venueDiscoveryIds)
    writer.endObject()
  }
}
