package com.allevan.core.services.iplocation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import payload.ApiPayload

@Serializable
data class IPLocationConfiguration(val endpoint: String) : ApiPayload<IPLocationConfiguration> {
    /**
     * Hands the generated serializer to generic ApiPayload code that cannot name this type.
     */
    override fun payloadSerializer(): KSerializer<IPLocationConfiguration> = IPLocationConfiguration.serializer()
}
