/*
 * Serializable root-view configuration naming the feature shown at the root; serializer() hands
 * ComponentSerializable callers the kotlinx-generated serializer.
 */
package com.allevan.leapmobile.lorroren.rootview

import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
public data class RootViewConfiguration(
    val feature: FeatureInfo,
) : ComponentSerializable<RootViewConfiguration> {

    override fun serializer(): KSerializer<RootViewConfiguration> = RootViewConfiguration.serializer()
}
