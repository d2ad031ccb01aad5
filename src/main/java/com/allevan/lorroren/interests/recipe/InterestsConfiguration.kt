package com.allevan.lorroren.interests.recipe

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import lm.ApiPayload

@Serializable
public data class InterestsConfiguration(val interests: List<Interest>) : ApiPayload<InterestsConfiguration> {
    override fun payloadSerializer(): KSerializer<InterestsConfiguration> = serializer()
}
