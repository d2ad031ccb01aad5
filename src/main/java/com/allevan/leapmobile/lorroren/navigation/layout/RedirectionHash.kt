/*
 * Serializable value pairing a feature key with an optional identifier, which is null when left
 * out.
 */
package com.allevan.leapmobile.lorroren.navigation.layout

import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class RedirectionHash(val featureKey: FeatureKey, val identifier: String? = null) :
    ComponentSerializable<RedirectionHash> {
    override fun serializer(): KSerializer<RedirectionHash> = RedirectionHash.serializer()
}
