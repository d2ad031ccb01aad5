package template

import java.util.regex.Pattern
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull

/**
 * Matches {#/key} and {#/key?}, where keys use letters, digits, underscore and hyphen in any case;
 * Pattern.quote keeps #/ literal.
 */
private val placeholderRegex = Regex(
    "\\{" + Pattern.quote("#/") + "(?<key>[0-9a-z_-]+)(?<optional>\\?)?\\}",
    RegexOption.IGNORE_CASE
)

/**
 * Performs client-side template variable resolution.
 *
 * String values that start with `#/` or `{#/` are resolved: each `{#/key}` placeholder is replaced by the substitute for `key`,
 * and a placeholder written as `{#/key?}` may have no substitute.
 */
internal fun JsonElement.resolveJson(substitutes: Map<String, JsonElement>): JsonElement = when (this) {
    is JsonObject -> buildJsonObject {
        // Only objects are walked; any other receiver is returned unchanged by the else branch.
        this@resolveJson.jsonObject.keys.forEach { key ->
            when (val value = this@resolveJson.jsonObject[key]) {
                is JsonPrimitive -> put(key, resolvePrimitive(value, substitutes))
                is JsonObject -> put(key, value.resolveJson(substitutes)) // recurse
                is JsonArray -> put(key, JsonArray(value.map { element ->
                    if (element is JsonPrimitive) {
                        resolvePrimitive(element, substitutes)
                    } else {
                        // Arrays nested directly inside arrays are returned unchanged by
                        // resolveJson.
                        element.resolveJson(substitutes)
                    }
                }))
                null -> put(key, JsonNull)
            }
        }
    }
    else -> this
}

private fun resolvePrimitive(jsonPrimitive: JsonPrimitive, substitutes: Map<String, JsonElement>): JsonElement {
    // Only string values beginning with #/ or {#/ are templated; numbers, booleans and other strings pass
    // through untouched.
    if (!jsonPrimitive.isString ||
        !(jsonPrimitive.content.startsWith("#/") || jsonPrimitive.content.startsWith("{#/"))
    ) {
        return jsonPrimitive
    }
    var jsonString = jsonPrimitive.content
    var match = placeholderRegex.find(jsonString)
    while (match != null) {
        val key = match.groups["key"]?.value ?: break
        val optional = match.groups["optional"] != null
        val substitute = substitutes[key]

        // A missing optional key falls through and is substituted below.
        if (!optional && substitute == null) {
            throw TemplateException.MissingKeyException(key)
        }

        if (match.range.first == 0 && match.range.last == jsonPrimitive.content.lastIndex) {
            // The placeholder occupies the entire string; we know we can just pluck out the correct
            // substitute and return it because joining pieces is pointless. A primitive substitute that
            // is neither a boolean nor a number is returned as a string.
            return substitute?.let {
                (it as? JsonPrimitive)
                    ?.takeIf { primitive ->
                        primitive.booleanOrNull == null && primitive.intOrNull == null &&
                            primitive.longOrNull == null && primitive.doubleOrNull == null &&
                            primitive.floatOrNull == null
                    }
                    ?.let { primitive -> JsonPrimitive(primitive.content) }
                    ?: it
            } ?: JsonNull
        }

        // The placeholder is in the middle of a string; must join parts together
        val replacement = substitute?.toString()?.let {
            // toString gives JSON text, so a string substitute "Bob" arrives quoted and is
            // unquoted. A missing optional substitute becomes empty text.
            if (it.startsWith('"') && it.endsWith('"')) {
                // strip quotes from string literal
                it.substring(1, it.lastIndex)
            } else it
        } ?: ""
        // Each replacement changes the string's length, so the search restarts from the beginning
        // rather than reusing the old ranges.
        jsonString = jsonString.replaceRange(match.range, replacement)
        // Substituted text is searched again, so any placeholder inside a substitute is also
        // resolved.
        match = placeholderRegex.find(jsonString)
    }
    // Any mixed result is always returned as a string primitive.
    return JsonPrimitive(jsonString)
}
