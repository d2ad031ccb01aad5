package com.allevan.lorroren.rootview

import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import lm.ApiPayload

@Serializable
data class RootViewConfiguration(val feature: FeatureInfo) : ApiPayload<RootViewConfiguration> {
    /**
     * Hands ApiPayload the generated serializer, so encoding needs no reflection.
     */
    override fun serializer(): KSerializer<RootViewConfiguration> = Companion.serializer()
}
