package com.allevan.leapmobile.ticketing.providers

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Names the ticket provider a screen loads tickets from (by name and version, also its lookup
 * key) and the provider's own parameters, kept as untyped JSON and decoded by the provider.
 */
@Serializable
data class TicketProviderInfo(
    val key: Key<Unit>,
    val params: JsonElement? = null,
) : ComponentSerializable<TicketProviderInfo> {

    override fun serializer(): KSerializer<TicketProviderInfo> = Companion.serializer()

    /**
     * A provider's key; T is the type of the provider's parameters. Keys are equal when name and
     * version are.
     */
    @Serializable
    data class Key<T>(
        val name: String,
        val version: Int,
    ) {
        // Defaults to version 1 of the magic-link ticketing provider.
        constructor() : this(name = "Ticketing.Provider.Showclix", version = 1)
    }
}
