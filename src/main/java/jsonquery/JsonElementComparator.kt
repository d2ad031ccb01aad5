/*
 * Orders JSON elements by wrapping both sides in JsonValue and using its comparison.
 */
package jsonquery

import kotlinx.serialization.json.JsonElement

/**
 * Orders JsonElements by their [JsonValue].
 */

class JsonElementComparator : Comparator<JsonElement> {
  override fun compare(left: JsonElement, right: JsonElement): Int {
    return compareValues(left.toJsonValue(), right.toJsonValue())
  }
}
