package com.allevan.maps.geomap

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.maps.geomap.data.MapData
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The params of the geo map feature ("Maps.GeoMap" 1): the map's content ([mapData]), its camera
 * ([mapConfiguration]: the initial center and span, the points the camera keeps in view and
 * whether it is held inside them; positions as [longitude, latitude]), the search and filter of
 * its pins, and the params of the feature the map shows in its sheet ([content]).
 */
@Serializable
data class GeoMapData(
    val mapData: MapData,
    val mapConfiguration: MapConfiguration,
    val search: Search? = null,
    val configurationIdentifier: String? = null,
    val color: String? = null,
    val enabled: Boolean? = null,
    val filter: JsonElement? = null,
    val analytics: ScreenNameAnalytics,
    val tag: String? = null,
    private val content: JsonElement? = null,
) {
    fun content(): JsonElement? = content

    @Serializable
    data class Search(val expression: String)

    @Serializable
    data class MapConfiguration(
        val restricted: Boolean = false,
        val initial: Initial,
        val points: List<List<Double>> = emptyList(),
    ) {
        @Serializable
        data class Initial(val center: List<Double>, val width: Double, val height: Double)
    }
}
