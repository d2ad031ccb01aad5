package com.allevan.maps.recipe

import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * The maps recipe ("maps"): every location by its id. Written for this build from its callers
 * (MapsRecipe decodes it, MapsRepository lists its locations, the serializer table of app.analytics
 * gives the map of String to [LocationDetailConfigurationData]).
 */
@Serializable
data class MapsConfiguration(
    val locations: Map<String, LocationDetailConfigurationData>? = null,
) : ComponentSerializable<MapsConfiguration> {
    override fun serializer(): KSerializer<MapsConfiguration> = Companion.serializer()
}
