package util

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** Turns the app's Json objects into maps of plain values and back, with the app's Json. */
class BeanHelper(val json: Json) {
    fun toMap(element: JsonObject): Map<String, JsonElement> = element.toMap()

    fun parse(text: String): JsonElement = json.parseToJsonElement(text)
}
