package com.allevan.leapmobile.lorroren.commands.system

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import recipe.RecipeBase

/**
 * Describes a command to execute: the [key] that identifies it and its optional JSON [params].
 */
@Serializable
data class CommandInfo(val key: Key, val params: JsonElement? = null) : ComponentSerializable<CommandInfo> {
    /**
     * Two keys are equal only when both name and version match, because a data class compares its
     * constructor properties.
     */
    @Serializable
    data class Key(val name: String, val version: Int) : RecipeBase() {
        /** Creates a key for version 1 of the command. */
        constructor(name: String) : this(name, 1)
    }

    override fun serializer(): KSerializer<CommandInfo> = CommandInfo.serializer()
}
