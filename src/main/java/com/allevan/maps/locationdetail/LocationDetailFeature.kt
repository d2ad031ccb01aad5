/*
 * Decodes a JSON parameter payload into LocationDetailData, then builds what navigation needs for
 * the location detail screen from that data: a redirection hash made from the feature key and
 * location id, and the dialog fragment.
 */
package com.allevan.maps.locationdetail

import androidx.fragment.app.DialogFragment
import container.api.ArgsBundle
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.maps.locationdetail.ui.LocationDetailFragment
import app.serialization.ComponentSerializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import injection.dependencyContainer
import logging.logError
import navigation.initializer.AbstractFeatureInitializer
import config.AppConfig

class LocationDetailFeature : AbstractFeatureInitializer<LocationDetailData>() {

    override val key: FeatureKey = FEATURE_KEY

    /**
     * Looks up Json from the container on every call instead of keeping it; the container is cast
     * to AppConfig, so any other container type throws ClassCastException.
     */
    override fun parseParams(params: JsonElement): LocationDetailData {
        val companion = ComponentSerializable.Companion
        // Resolves the shared Json instance from the service container
        val json = CoroutineBridge.unwrap(
            (dependencyContainer() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        try {
            return json.decodeFromJsonElement(LocationDetailData.serializer(), params)
        } catch (e: SerializationException) {
            (dependencyContainer() as AppConfig).logger.logError(
                "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}"
            )
            // Rethrowing after logging leaves the handling of malformed params to the caller.
            throw e
        }
    }

    override fun createRedirectionHash(params: LocationDetailData): RedirectionHash {
        // Only locationId sets the hash apart for this feature; tags and favourites mode are not
        // part of it.
        return RedirectionHash(FEATURE_KEY, params.locationId)
    }

    override fun buildDialog(params: LocationDetailData): DialogFragment {
        // Builds the same hash as createRedirectionHash inline and passes the other fields through
        // unchanged.
        return LocationDetailFragment(
            LocationDetailLayoutData(
                params.locationId,
                params.analytics,
                RedirectionHash(FEATURE_KEY, params.locationId),
                params.favoritesEditing,
                params.displayableTags
            )
        )
    }

    companion object {

        val FEATURE_KEY = FeatureKey("Maps.LocationDetail", 1)
    }

}
