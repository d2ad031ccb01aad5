/*
 * Decodes a JSON parameter element into ActivitiesListData and builds the version 1 activities
 * list dialog from it. parseParams decodes the element with the container's shared Json instance,
 * and buildDialog then copies the decoded fields into ActivitiesListLayoutData for
 * ActivitiesListFragment. createRedirectionHash ties the screen to FEATURE_KEY and the analytics
 * screen name.
 */
package com.allevan.leapmobile.event.activity

import androidx.fragment.app.DialogFragment
import container.api.ArgsBundle
import bridge.CoroutineBridge
import com.allevan.leapmobile.event.activity.ui.ActivitiesListFragment
import com.allevan.leapmobile.lorroren.lists.Search
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.toCellLayoutData
import app.serialization.ComponentSerializable
import config.AppConfig
import di.dependencyContainer
import navigation.initializer.AbstractFeatureInitializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError

class ActivitiesListFeature : AbstractFeatureInitializer<ActivitiesListData>() {
    override val key: FeatureKey
        get() = FEATURE_KEY

    override fun parseParams(params: JsonElement): ActivitiesListData {
        val serializable = ComponentSerializable.Companion
        // Resolve the shared Json instance from the dependency container
        val container = dependencyContainer()
        // The resolved instance goes through CoroutineBridge.unwrap before the cast. If the
        // container is not an AppConfig, or the result is not Json, the cast throws
        // ClassCastException.
        val json = CoroutineBridge.unwrap(
            (container as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        return try {
            json.decodeFromJsonElement(ActivitiesListData.serializer(), params)
        } catch (e: SerializationException) {
            (dependencyContainer() as AppConfig).logger.logError(
                "JsonElement decoding of ${serializable.javaClass} went wrong: ${e.message}"
            )
            // The exception is rethrown after logging, so callers see the failure and no fallback
            // data is returned.
            throw e
        }
    }

    @Throws(NoSuchMethodException::class)
    override fun buildDialog(data: ActivitiesListData): DialogFragment {
        // search is set only when a searchHint exists. filters stays null when absent, and
        // otherwise each filter is converted to cell layout data in its original order.
        return ActivitiesListFragment(
            ActivitiesListLayoutData(
                analytics = data.analytics,
                config = data.config,
                favoritesEditing = data.favoritesEditing,
                ddl = data.ddl,
                search = data.search?.searchHint?.let { Search(it) },
                redirectionHash = createRedirectionHash(data),
                title = data.title,
                emptyHint = data.emptyHint,
                filters = data.filters?.map { filter -> filter.toCellLayoutData() },
                filtersSheetTitle = data.filtersSheetTitle,
            )
        )
    }

    companion object {
        /**
         * MyActivitiesListInitializer uses version 2 of the same name, so the version number is
         * what tells the two screens apart.
         */
        val FEATURE_KEY =
            FeatureKey("Event.ActivitiesList", 1)
    }

    /**
     * For example, a screenName of "a" yields RedirectionHash(FEATURE_KEY, "a").
     */
    override fun createRedirectionHash(
        data: ActivitiesListData
    ): RedirectionHash =
        RedirectionHash(FEATURE_KEY, data.analytics.screenName)
}
