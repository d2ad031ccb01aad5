/*
 * Holds a FeatureInfo as the root view's serializable configuration; the plugin-generated
 * serializer is what ComponentSerializable receives.
 */
package com.allevan.lorroren.rootview

import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class RootViewConfiguration(val feature: FeatureInfo) : ComponentSerializable<RootViewConfiguration> {
    /**
     * Hands ComponentSerializable the generated serializer, so encoding needs no reflection.
     */
    override fun serializer(): KSerializer<RootViewConfiguration> = Companion.serializer()
}
