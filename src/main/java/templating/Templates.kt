@file:JvmName("TemplatesKt")

package templating

import android.net.Uri
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull

private val placeholder = Regex("\\{([A-Za-z0-9_.-]+)\\}")

/**
 * The link's query parameters as template values: a value that reads as JSON (a number, a
 * boolean, an object, a quoted string) keeps that type, any other value is a string. Callers quote
 * string ids ("abc") and pass numbers bare.
 */
fun templateValues(uri: Uri, json: Json): JsonObject =
    JsonObject(uri.queryParameterNames.associateWith { name ->
        val value = uri.getQueryParameter(name)
        if (value == null) JsonNull
        else runCatching { json.parseToJsonElement(value) }.getOrNull()?.takeIf { it.isTyped() } ?: JsonPrimitive(value)
    })

/** A parsed value that is more than a bare word: an object, an array, a quoted string, a number, a boolean or null. */
private fun JsonElement.isTyped(): Boolean =
    this !is JsonPrimitive || this is JsonNull || isString || booleanOrNull != null || doubleOrNull != null

/**
 * Fills the `{name}` placeholders in every string of [template] from [values]. A string that is a
 * single placeholder takes the value itself (with its JSON type); a placeholder inside a longer
 * string takes the value's text. Placeholders without a value stay as they are.
 */
fun resolveTemplate(template: JsonElement, values: JsonObject): JsonElement = when (template) {
    is JsonObject -> JsonObject(template.mapValues { (_, v) -> resolveTemplate(v, values) })
    is JsonArray -> JsonArray(template.map { resolveTemplate(it, values) })
    is JsonPrimitive -> if (!template.isString) template else {
        val text = template.content
        val whole = placeholder.matchEntire(text)
        when {
            whole != null -> values[whole.groupValues[1]] ?: template
            else -> JsonPrimitive(placeholder.replace(text) { m ->
                when (val v = values[m.groupValues[1]]) {
                    null -> m.value
                    is JsonPrimitive -> v.content
                    else -> v.toString()
                }
            })
        }
    }
}
