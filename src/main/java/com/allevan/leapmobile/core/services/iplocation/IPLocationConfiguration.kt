/*
 * Serializable configuration holding only the endpoint string for the IP-location service.
 */
package com.allevan.leapmobile.core.services.iplocation

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class IPLocationConfiguration(
        val endpoint: String
) : ComponentSerializable<IPLocationConfiguration> {
    /**
     * Returns the generated serializer, as ComponentSerializable requires.
     */
    override fun serializer(): KSerializer<IPLocationConfiguration> = Companion.serializer()
}
