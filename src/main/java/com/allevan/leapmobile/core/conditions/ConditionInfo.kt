/*
 * Serializable description of a condition: a name-and-version key, optional JSON parameters and a
 * required fallback flag.
 */
package com.allevan.leapmobile.core.conditions

import recipe.RecipeBase
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ConditionInfo(
    val key: Key,
    val params: JsonElement? = null,
    val fallback: Boolean,
) {
    @Serializable
    data class Key(
        @SerialName("name") val name: String,
        @SerialName("version") val version: Int,
    ) : RecipeBase() {
        /**
         * Lets callers pass only a name; the version is then always 1.
         */
        constructor(name: String) : this(name, 1)
    }
}
