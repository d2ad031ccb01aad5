package jsonquery

import java.math.BigDecimal
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import literals.isBooleanLiteral
import literals.isNonSpecialLiteral
import kotlinx.serialization.json.boolean

/**
 * Comparable wrapper of a JSON value. Strings, numbers and booleans are compared by value when
 * both sides are of the same kind; otherwise values are ordered by [jsonTypeCode].
 */
class JsonValue(val json: JsonElement) : Comparable<JsonValue> {
    override fun compareTo(other: JsonValue): Int {
        val otherElement = other.json
        return if (json is JsonPrimitive && otherElement is JsonPrimitive) {
            if (json.isString && otherElement.isString) {
                json.content.compareTo(otherElement.content)
            } else if (json.isNonSpecialLiteral() && otherElement.isNonSpecialLiteral()) {
                BigDecimal(json.content).compareTo(BigDecimal(otherElement.content))
            } else if (json.isBooleanLiteral() && otherElement.isBooleanLiteral()) {
                json.boolean.compareTo(otherElement.boolean)
            } else json.jsonTypeCode().compareTo(otherElement.jsonTypeCode())
        } else json.jsonTypeCode().compareTo(otherElement.jsonTypeCode())
    }
}
