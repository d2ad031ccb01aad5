/*
 * Describes one condition entry that can be serialized: a named, versioned key that selects the
 * condition type, optional JSON parameters and a fallback flag.
 */
package com.allevan.core.conditions

import keys.BaseKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
public data class ConditionInfo(
    val key: Key,
    val params: JsonElement? = null,
    val fallback: Boolean,
) {
    @Serializable
    public data class Key(
        val name: String,
        val version: Int,
    ) : BaseKey(0) {
        /**
         * Keys built from a name alone get version 1.
         */
        public constructor(name: String) : this(name, 1)
    }
}
