/*
 * Holds custom remote states as an insertion-ordered map from name to JSON properties, serialized
 * through a custom serializer.
 */
package com.allevan.leapmobile.core.remotestate.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import remotestate2.CustomRemoteStateSerializer

/**
 * A JSON-serializable map of custom remote states.
 */
@Serializable(with = CustomRemoteStateSerializer::class)
class CustomRemoteState(val states: LinkedHashMap<String, Map<String, JsonElement>>) {
    constructor() : this(LinkedHashMap())

    /**
     * Wraps each inner map as a JsonObject, so {"a": {"x": 1}} becomes nested objects.
     */
    fun toJsonObject(): JsonObject = JsonObject(states
        .mapValues { entry -> JsonObject(entry.value) })
}
