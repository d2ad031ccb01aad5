package com.allevan.maps.geomap.data

import com.allevan.leapmobile.lorroren.color.Color
import com.allevan.leapmobile.lorroren.navigation.route.Route
import com.google.android.gms.maps.model.LatLng
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.double
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * The geo map's content, a GeoJSON feature collection: each feature is a point (a pin) or a
 * polygon (an area) with its properties (id, title, pin style, analytics) and the route its pin opens.
 * Coordinates are GeoJSON's [longitude, latitude].
 */
@Serializable
data class MapData(val features: List<Feature> = emptyList()) {

    @Serializable
    enum class FeatureType { Feature }

    @Serializable
    enum class GeometryType { Point, Polygon }

    @Serializable
    data class Feature(
        val type: FeatureType = FeatureType.Feature,
        val geometry: Geometry,
        val properties: Properties,
        val details: Details = Details(),
    )

    @Serializable
    data class Geometry(val type: GeometryType, val coordinates: JsonElement) {
        /** A point's position; for a polygon, its first corner. */
        fun toLatLng(): LatLng {
            var position = coordinates.jsonArray
            while (position[0] !is kotlinx.serialization.json.JsonPrimitive) position = position[0].jsonArray
            return LatLng(position[1].jsonPrimitive.double, position[0].jsonPrimitive.double)
        }
    }

    @Serializable
    data class Properties(
        val id: String,
        val title: String? = null,
        val style: Style? = null,
        val analytics: Analytics? = null,
    )

    /** How the feature's pin is drawn: its shape ("nativePin" or "dot"), colors and glyph icon. */
    @Serializable
    data class Style(
        val shape: String? = null,
        val color: Color? = null,
        val glyphColor: Color? = null,
        val icon: String? = null,
    )

    /** What a tap on the feature's pin reports. */
    @Serializable
    data class Analytics(val id: String, val label: String)

    @Serializable
    data class Details(val route: Route? = null)
}
