package com.allevan.leapmobile.core.asset.recipe

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The configuration of the assets recipe (core/assets/config.json in the content archive): every
 * asset of the project.
 */
@Serializable
data class AssetConfiguration(
    val assets: List<Asset> = emptyList(),
) : ComponentSerializable<AssetConfiguration> {
    override fun serializer(): KSerializer<AssetConfiguration> = Companion.serializer()
}
