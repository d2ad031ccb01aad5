package literals

import kotlinx.serialization.json.JsonPrimitive

/** Whether this is an unquoted `true` or `false`; a string "true" gives false. */
fun JsonPrimitive.isBooleanLiteral(): Boolean {
    if (!isString) {
        val content = content
        return content == "true" || content == "false"
    }
    return false
}

/** Whether this is unquoted content other than null, true or false, such as a number. */
fun JsonPrimitive.isNonSpecialLiteral(): Boolean {
    if (!isString) {
        return when (content) {
            "null", "true", "false" -> false
            else -> true
        }
    }
    return false
}
