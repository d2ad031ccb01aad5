/*
 * Names a ticketing provider by a versioned key and carries its free-form JSON parameters, which
 * may be null.
 */
package com.allevan.ticketing.providers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import app.serialization.ComponentSerializable

@Serializable
data class ProviderInfo(
    val key: Key,
    val params: JsonElement?
) : ComponentSerializable<ProviderInfo> {

    override fun serializer(): KSerializer<ProviderInfo> = Companion.serializer()

    /**
     * Being a data class, two keys are equal only when both name and version match.
     */
    @Serializable
    data class Key(
        val name: String,
        val version: Int,
    ) {

        // Defaults to version 1 of the Showclix provider.
        constructor() : this(
            name = "Ticketing.Provider.Showclix",
            version = 1
        )
    }
}
