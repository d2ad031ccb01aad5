/*
 * Turns a JSON parameter element into GeoMapData and builds from it the dialog fragment that shows
 * a geographic map. parseParams decodes with a Json instance resolved from the dependency
 * container, logging and then rethrowing decode failures. buildDialog converts the [longitude,
 * latitude] arrays into LatLng values, assembles camera settings and layout data, and passes them
 * to GeoMapFragment. The redirection hash built in buildDialog and the one returned by
 * createRedirectionHash come from the same companion helper, so they agree for the same params.
 */
package com.allevan.maps.geomap

import androidx.fragment.app.DialogFragment
import com.google.android.gms.maps.model.LatLng
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.maps.geomap.ui.GeoMapFragment
import config.AppConfig
import navigation.initializer.AbstractFeatureInitializer
import geo.toLatLngBounds
import injection.dependencyContainer
import logging.error
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.serialization.ComponentSerializable as Marker
import container.api.ArgsBundle
import bridge.CoroutineBridge.unwrap

class GeoMapFeature : AbstractFeatureInitializer<GeoMapData>() {
    override val key: FeatureKey = FEATURE_KEY

    override fun parseParams(params: JsonElement): GeoMapData {
        val companion = Marker.Companion
        val container = dependencyContainer()
        val json = unwrap(
            (container as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>()))
        ) as Json
        // The exception is logged and then rethrown, so the caller still receives the decoding
        // failure.
        val result = try {
            json.decodeFromJsonElement(GeoMapData.serializer(), params)
        } catch (e: SerializationException) {
            (dependencyContainer() as AppConfig).logger.error(
                "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
        return result
    }

    override fun buildDialog(params: GeoMapData): DialogFragment {
        val mapConfiguration = params.mapConfiguration
        val info = FeatureInfo(FEATURE_KEY, params.content(), null)
        val search = params.search?.let { GeoMapLayoutData.Search(it.expression) }
        val redirection = buildRedirectionHash(params)
        val initial = mapConfiguration.initial
        // Coordinates are stored as [longitude, latitude]
        val bounds = mapConfiguration.points.map { LatLng(it[1], it[0]) }.toLatLngBounds()
        val center = initial.center
        // The initial center uses the same [longitude, latitude] order as the points; the
        // restricted flag, the initial view and the bounds travel together in one camera setting.
        val camera = GeoMapLayoutData.Camera(
            mapConfiguration.restricted,
            GeoMapLayoutData.Camera.Initial(
                LatLng(center[1], center[0]),
                initial.width,
                initial.height
            ),
            bounds
        )

        val args = GeoMapLayoutData(
            params.mapData,
            search,
            params.configurationIdentifier,
            params.color,
            params.enabled,
            params.filter,
            info,
            params.analytics,
            redirection,
            params.tag,
            camera
        )

        return GeoMapFragment(args)
    }

    override fun createRedirectionHash(params: GeoMapData): RedirectionHash {
        return buildRedirectionHash(params)
    }

    companion object {
        @JvmField
        val FEATURE_KEY = FeatureKey("Maps.GeoMap", 1)

        @JvmStatic
        fun buildRedirectionHash(params: GeoMapData): RedirectionHash {
            // The hash is the screen name with the configuration identifier appended, or the
            // screen name alone when the identifier is null; screenName "map" with identifier "7"
            // gives "map7".
            return RedirectionHash(FEATURE_KEY, params.analytics.screenName + (params.configurationIdentifier ?: ""))
        }
    }
}
