/*
 * Serializable value that pairs a feature key with an optional identifier and hands out its own
 * serializer.
 */
package com.allevan.lorroren.navigation.layout

import com.allevan.lorroren.navigation.feature.info.FeatureKey
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class RedirectionHash(
    val featureKey: FeatureKey,
    val identifier: String? = null
) : ComponentSerializable<RedirectionHash> {

    /**
     * Returns the companion's generated serializer instead of building one.
     */
    override fun serializer(): KSerializer<RedirectionHash> = Companion.serializer()
}
