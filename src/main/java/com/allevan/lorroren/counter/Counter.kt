package com.allevan.lorroren.counter

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.serialization.ComponentSerializable

/**
 * A counter described by its [params], whose loaded data is decoded to [T].
 */
public interface Counter<T : ComponentSerializable<T>> {

    /**
     * The params for this counter.
     */
    public val params: JsonElement

    /**
     * Decode the raw [json] data to a type [T]
     */
    public fun decode(json: JsonElement): T

    /**
     * Load the data of this counter.
     */
    public suspend fun load(): Any?

    /**
     * Key of a [Counter]: its name and version.
     */
    @Serializable
    public data class Key(
        val name: String,
        val version: Int,
    ) {
        // A name-only key gets version 1, so Key("x") equals Key("x", 1).
        public constructor(name: String) : this(name, 1)
    }
}
