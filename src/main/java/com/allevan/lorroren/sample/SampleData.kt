package com.allevan.lorroren.sample

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import lm.ApiPayload

@Serializable
data class SampleData(val text: String, val imageName: String) : ApiPayload<SampleData> {
    /**
     * Returns the generated serializer for ApiPayload encoding.
     */
    override fun serializer(): KSerializer<SampleData> = Companion.serializer()
}
