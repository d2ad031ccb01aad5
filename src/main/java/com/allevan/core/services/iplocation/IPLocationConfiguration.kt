package com.allevan.core.services.iplocation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class IPLocationConfiguration(val endpoint: String) : ComponentSerializable<IPLocationConfiguration> {
    /**
     * Hands the generated serializer to generic ComponentSerializable code that cannot name this type.
     */
    override fun serializer(): KSerializer<IPLocationConfiguration> = IPLocationConfiguration.serializer()
}
