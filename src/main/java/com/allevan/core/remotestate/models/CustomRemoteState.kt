/*
 * Holds remote state as named groups of JSON values, serialized through
 * CustomRemoteStateSerializer, and can turn all groups into one nested JsonObject.
 */
package com.allevan.core.remotestate.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import serializers.CustomRemoteStateSerializer

@Serializable(with = CustomRemoteStateSerializer::class)
class CustomRemoteState(
    val states: LinkedHashMap<String, Map<String, JsonElement>> = linkedMapOf()
) {

    /**
     * Each inner map becomes its own JsonObject, so {"a": {"x": 1}} yields {"a":{"x":1}};
     * mapValues keeps the LinkedHashMap's insertion order of groups.
     */
    fun toJsonObject(): JsonObject =
        JsonObject(
            states.mapValues { entry ->
                JsonObject(entry.value)
            }
        )
}
