/*
 * Holds the recipe's OneTrust settings, decoded with kotlinx.serialization. Each AspectInfo.group
 * names the consent group whose broadcast toggles that aspect.
 */
package com.allevan.onetrust.recipe

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Configuration class reflecting the contents of the recipe
 */
@Serializable
data class OneTrustConfiguration(
    val storageLocation: String,
    val androidDomainIdentifier: String,
    val groups: Map<String, String>,
    val aspects: Map<String, AspectInfo>,
) : ComponentSerializable<OneTrustConfiguration> {
    @Serializable
    data class AspectInfo(
        val group: String,
    )

    /**
     * Hands generic ComponentSerializable code the generated serializer for this class.
     */
    override fun serializer(): KSerializer<OneTrustConfiguration> =
        OneTrustConfiguration.Companion.serializer()
}
