package com.allevan.lorroren.sample

import com.allevan.lorroren.navigation.layout.RedirectionHash
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import lm.ApiPayload

@Serializable
internal data class SampleLayoutData(val text: String, val imageName: String, val redirectionHash: RedirectionHash) : ApiPayload<SampleLayoutData> {
    override fun serializer(): KSerializer<SampleLayoutData> = Companion.serializer()
}
