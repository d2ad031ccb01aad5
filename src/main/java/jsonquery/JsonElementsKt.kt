/*
 * Gives kotlinx JSON elements the query engine's view of kind, truthiness and equality.
 * jsonTypeCode ranks kinds as null 0, boolean 1, number 2, string 3, array 4, object 5, so mixed
 * kinds get a fixed order. isTruthy and jsonEquals recurse over no shared state, and jsonEquals
 * recurses into arrays and objects.
 */
package jsonquery

import java.math.BigDecimal
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import literals.isBooleanLiteral
import literals.isNonSpecialLiteral

fun JsonElement.toJsonValue() = JsonValue(this)

/** Code of the kind of this value, used to order values of different kinds. */
fun JsonElement.jsonTypeCode(): Int {
  return when (this) {
    is JsonNull -> 0
    is JsonPrimitive -> {
      // An unquoted primitive whose content is "null" gets code 0, the same as JsonNull.
      if (this.isString) 3
      else when (this.content) {
        "null" -> 0
        "true", "false" -> 1
        else -> 2  // number
      }
    }
    is JsonArray -> 4
    is JsonObject -> 5
  }
}

fun JsonElement.isTruthy(): Boolean {
    return when (this) {
        is JsonNull -> false
        is JsonPrimitive -> {
            if (isString) content.isNotEmpty()
            else when (content) {
                "null", "false", "0", "0.0" -> false
                "true" -> true
                else -> {
                    // Any other unquoted content is read as a number, so "0.00" gives false
                    // because BigDecimal compareTo ignores scale.
                    val decimalValue = BigDecimal(content)
                    decimalValue.compareTo(BigDecimal.ZERO) != 0
                }
            }
        }

        is JsonArray -> isNotEmpty()
        is JsonObject -> isNotEmpty()
    }
}

fun JsonElement.jsonEquals(other: JsonElement): Boolean {
    return when (this) {
        is JsonArray -> {
            if (other !is JsonArray) return false
            // Arrays match element by element in order after the size check.
            if (isEmpty() && other.isEmpty()) return true
            if (size != other.size) return false
            zip(other).all {
                it.first.jsonEquals(it.second)
            }
        }
        is JsonObject -> {
            if (other !is JsonObject) return false
            // Key sets must be equal first, so the lookups below only return false if a key maps
            // to nothing.
            return keys == other.keys && keys.all {
                val first = this[it] ?: return false
                val second = other[it] ?: return false
                first.jsonEquals(second)
            }
        }
        is JsonPrimitive -> {
            if (other !is JsonPrimitive) return false
            // Both sides are compared with BigDecimal.compareTo, so "1.0" equals "1"; anything
            // else falls back to the primitives' own equality.
            if (isNonSpecialLiteral() && other.isNonSpecialLiteral()) {
                BigDecimal(this.content).compareTo(
                    BigDecimal(other.content)
                ) == 0
            } else this == other
        }
    }
}

/**
 * Whether [other] is the same kind of JSON value as this one.
 */
fun JsonElement.isSameKind(other: JsonElement): Boolean {
  return when (this) {
    is JsonNull -> other is JsonNull
    is JsonPrimitive -> {
      if (other !is JsonPrimitive) return false
      // Two primitives are the same kind only if both are strings, both pass isNonSpecialLiteral
      // or both pass isBooleanLiteral.
      return this.isString && other.isString ||
          this.isNonSpecialLiteral() && other.isNonSpecialLiteral() ||
          this.isBooleanLiteral() && other.isBooleanLiteral()
    }
    is JsonObject -> other is JsonObject
    is JsonArray -> other is JsonArray
  }
}
