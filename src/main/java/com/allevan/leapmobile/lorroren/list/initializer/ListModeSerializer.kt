/*
 * Picks the concrete ListMode serializer for a JSON object by reading its "type" string first; the
 * whole object, type field included, is then decoded by that subtype's serializer.
 */
package com.allevan.leapmobile.lorroren.list.initializer

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Reads a [ListMode] by its "type" field: "grid" is a [ListMode.Grid], "table" a [ListMode.Table].
 */
object ListModeSerializer : JsonContentPolymorphicSerializer<ListMode>(ListMode::class) {
    /**
     * A missing or JSON null "type" gives null, and that or any unknown value throws, so a bad
     * mode fails decoding instead of falling back to a default.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ListMode> =
        when (val type = element.jsonObject["type"]?.jsonPrimitive?.contentOrNull) {
            "grid" -> ListMode.Grid.serializer()
            "table" -> ListMode.Table.serializer()
            else -> throw SerializationException("Unknown list mode: $type")
        }
}
