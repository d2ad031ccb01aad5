/*
 * Carries the geo map screen's data as a value that can be written to a string and read back;
 * GeoMapFragment.restoreData reads it with the app's Json and this class's generated serializer.
 * The camera holds Maps SDK types, so two hand-written serializers turn them into plain number
 * lists. A LatLng is written latitude first, the reverse of the [longitude, latitude] order in
 * GeoMapData and MapData. Bounds are written as their two corners, southwest then northeast.
 */
package com.allevan.maps.geomap

import app.serialization.ComponentSerializable
import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.maps.geomap.data.MapData
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

/**
 * What the geo map screen is built from: the map's content, its search and filter, the feature
 * it was opened as ([parentFeatureInfo]), the screen name, its redirection hash and the camera
 * (positions as latitude/longitude).
 */
@Serializable
data class GeoMapLayoutData(
    val mapData: MapData,
    val search: Search?,
    val configurationIdentifier: String?,
    val color: String?,
    val enabled: Boolean?,
    val filter: JsonElement?,
    val parentFeatureInfo: FeatureInfo,
    val tracking: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash,
    val tag: String?,
    val camera: Camera,
) : ComponentSerializable<GeoMapLayoutData> {
    /**
     * Returns the generated serializer, so the component can be encoded without callers naming its
     * type.
     */
    override fun serializer(): KSerializer<GeoMapLayoutData> = Companion.serializer()

    @Serializable
    data class Search(val expression: String)

    /**
     * GeoMapFragment passes bounds to setLatLngBoundsForCameraTarget only when restricted is true.
     */
    @Serializable
    data class Camera(
        val restricted: Boolean,
        val initial: Initial,
        @Serializable(LatLngBoundsSerializer::class) val bounds: LatLngBounds?,
    ) {
        // Width and height are spans in degrees around center: center (10, 20) with width 4 and
        // height 2 gives the fragment a first area from (9, 18) to (11, 22).
        @Serializable
        data class Initial(@Serializable(LatLngSerializer::class) val center: LatLng, val width: Double, val height: Double)
    }

    /** A position as [latitude, longitude]. */
    object LatLngSerializer : KSerializer<LatLng> {
        private val list = ListSerializer(Double.serializer())
        /**
         * The descriptor wraps the list's own under a name of its own, so formats still see a list
         * of numbers.
         */
        override val descriptor: SerialDescriptor = SerialDescriptor("GeoMapLayoutData.LatLng", list.descriptor)
        override fun serialize(encoder: Encoder, value: LatLng) = encoder.encodeSerializableValue(list, listOf(value.latitude, value.longitude))
        /**
         * Index 0 is read as latitude and index 1 as longitude; a shorter list throws an index
         * error, and extra entries are ignored.
         */
        override fun deserialize(decoder: Decoder): LatLng = decoder.decodeSerializableValue(list).let { LatLng(it[0], it[1]) }
    }

    /** Bounds as their south-west and north-east corners. */
    object LatLngBoundsSerializer : KSerializer<LatLngBounds> {
        private val corners = ListSerializer(LatLngSerializer)
        override val descriptor: SerialDescriptor = SerialDescriptor("GeoMapLayoutData.LatLngBounds", corners.descriptor)
        /**
         * Each corner goes through LatLngSerializer, giving for example [[9.0, 18.0], [11.0,
         * 22.0]].
         */
        override fun serialize(encoder: Encoder, value: LatLngBounds) = encoder.encodeSerializableValue(corners, listOf(value.southwest, value.northeast))
        /**
         * Only the first two corners are read, as southwest and northeast.
         */
        override fun deserialize(decoder: Decoder): LatLngBounds = decoder.decodeSerializableValue(corners).let { LatLngBounds(it[0], it[1]) }
    }
}
