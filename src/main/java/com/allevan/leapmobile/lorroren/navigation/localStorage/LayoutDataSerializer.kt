/*
 * Converts DiskLocalStorage's flat string-to-string map to JSON text and back, using the Json
 * instance it was given.
 */
package com.allevan.leapmobile.lorroren.navigation.localStorage

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/** Turns the layout-data store's map into JSON text and back. */
class LayoutDataSerializer(private val json: Json) {
    private val mapSerializer = MapSerializer(String.serializer(), String.serializer())

    fun encode(values: Map<String, String>): String = json.encodeToString(mapSerializer, values)

    /**
     * Throws on text that isn't a JSON object of strings. DiskLocalStorage catches this and starts
     * with an empty map.
     */
    fun decode(text: String): Map<String, String> = json.decodeFromString(mapSerializer, text)
}
