package com.allevan.leapmobile.core.location.recipe

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** The configuration of the Location recipe: the regions whose entry and exit the app follows. */
@Serializable
data class LocationConfiguration(
    val regions: List<Region> = emptyList(),
) : ComponentSerializable<LocationConfiguration> {
    override fun serializer(): KSerializer<LocationConfiguration> = Companion.serializer()
}
