/*
 * Registers the location list screen as a feature. Raw JSON parameters are decoded into
 * LocationListData, and that data then becomes the layout data of a LocationListFragment dialog.
 * parseParams has to run first, because buildDialog and createRedirectionHash both take its
 * decoded result. The feature key and the redirection hash both use the companion's single key.
 */
package com.allevan.maps.locationlist

import androidx.fragment.app.DialogFragment
import container.api.ArgsBundle
import com.allevan.leapmobile.lorroren.lists.Search
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.toCellLayoutData
import com.allevan.maps.locationlist.ui.LocationListFragment
import injection.dependencyContainer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import navigation.initializer.AbstractFeatureInitializer
import bridge.CoroutineBridge.unwrap

class LocationListFeature :
    AbstractFeatureInitializer<LocationListData>() {

    override val key: FeatureKey = defaultFeatureKey

    override fun parseParams(params: JsonElement): LocationListData {
        // The Json instance is resolved from the dependency container, so decoding follows
        // whatever configuration is registered there; the cast throws if the container returns
        // another type.
        val json = unwrap(dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle())) as Json

        return try {
            json.decodeFromJsonElement(LocationListData.serializer(), params)
        } catch (e: SerializationException) {
            // A decoding failure is logged with the target class and the exception message, then
            // rethrown unchanged so the caller still receives it.
            dependencyContainer().logger.logError("JsonElement decoding of ${LocationListData::class.java} went wrong: ${e.message}")
            throw e
        }
    }

    /**
     * search is set only when both searchParams and its query are non-null, and widget collections
     * are converted to cell layout data, staying null when absent.
     */
    override fun buildDialog(params: LocationListData): DialogFragment = LocationListFragment(
        LocationListLayoutData(
            screenNameAnalytics = params.screenNameAnalytics,
            favoritesKeys = params.favoriteConfig,
            itemLongPressAttributes = params.favoritesEditing,
            filteringInfo = params.filteringInfo,
            search = params.searchParams?.query?.let(::Search),
            redirectionHash = createRedirectionHash(params),
            navigationTitle = params.title,
            defaultBackgroundColorHex = params.header,
            widgetCollections = params.widgetCollections?.map { it.toCellLayoutData() },
            showFilters = params.showFilters
        )
    )

    /**
     * Pairs the shared companion feature key with the analytics screen name taken from the decoded
     * params.
     */
    override fun createRedirectionHash(params: LocationListData) = RedirectionHash(
        defaultFeatureKey,
        params.screenNameAnalytics.screenName
    )

    companion object {
        val defaultFeatureKey = FeatureKey("Maps.LocationsList", 1)
    }
}
