/*
 * Describes a command as a versioned key plus optional free-form JSON parameters, both
 * serializable with kotlinx.serialization, and exposes its generated serializer through
 * ComponentSerializable.
 */
package com.allevan.lorroren.commands

import com.allevan.core.content.VersionedKey
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Identifies a command by its [key], with optional JSON [params].
 */
@Serializable
data class CommandInfo(
    val key: Key,
    val params: JsonElement? = null,
) : ComponentSerializable<CommandInfo> {

    /**
     * Lets code that holds only a ComponentSerializable encode this instance with the
     * plugin-generated serializer.
     */
    override fun serializer(): KSerializer<CommandInfo> = Companion.serializer()

    /**
     * Name and version feed the VersionedKey base, so keys compare by data-class equality.
     */
    @Serializable
    data class Key(
        override val name: String,
        override val version: Int,
    ) : VersionedKey()
}
