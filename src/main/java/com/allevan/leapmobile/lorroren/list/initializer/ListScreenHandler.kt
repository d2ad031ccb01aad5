/*
 * Turns JSON screen parameters into a list dialog. parseParams decodes them to ListData with the
 * Json instance resolved from the current scope. buildDialog then combines that data with the
 * title, hints and analytics each subclass supplies, and wraps the result in a ListFragment. Both
 * buildDialog and createRedirectionHash key the screen on the feature key and the analytics screen
 * name, so the two hashes match for the same data.
 */
package com.allevan.leapmobile.lorroren.list.initializer

import androidx.fragment.app.DialogFragment

import bridge.CoroutineBridge

import com.allevan.leapmobile.lorroren.color.DefaultColors
import com.allevan.leapmobile.lorroren.list.ui.ListFragment
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.widgets.ui.widgetcollection.integration.toCellLayoutData

import app.serialization.ComponentSerializable

import navigation.initializer.AbstractFeatureInitializer

import injection.currentScope

import logging.logError

import container.api.ArgsBundle

import config.AppConfig

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

abstract class ListScreenHandler : AbstractFeatureInitializer<ListData>() {

    abstract fun getTitle(): String

    abstract fun getSearchHint(): String

    abstract fun getEmptyHint(): String

    /**
     * Called from buildDialog with the decoded list mode and the analytics screen name, which may
     * be null.
     */
    abstract fun createAnalytics(listMode: ListMode, screenName: String?): ListLayoutData.Analytics

    final override fun parseParams(params: JsonElement): ListData {
        val decodingOwner = ComponentSerializable.Companion
        // Resolve the shared Json instance from the dependency container
        val dependencyContainer = currentScope()
        // The resolved instance is unwrapped and cast to Json. A scope that is not an AppConfig
        // fails with a cast exception before any decoding happens.
        val json = CoroutineBridge.unwrap(
            (dependencyContainer as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))
        ) as Json
        return try {
            json.decodeFromJsonElement(ListData.serializer(), params)
        } catch (e: SerializationException) {
            (currentScope() as AppConfig).logger.logError(
                "JsonElement decoding of ${decodingOwner.javaClass} went wrong: ${e.message}"
            )
            // Decoding errors are logged with the companion's class name and then rethrown, so the
            // caller still sees the failure.
            throw e
        }
    }

    final override fun buildDialog(data: ListData): DialogFragment {
        val listData = data
        val screenAnalytics = listData.screenNameAnalytics
        // A single style, when present, is used for both the light and dark status bars. When it
        // is absent, no status bar colors are passed.
        val statusBarStyle = listData.statusBarStyle?.let {
            DefaultColors.StatusBar(light = it, dark = it)
        }
        // Arguments are positional, so their order must follow the ListLayoutData constructor.
        val layoutData = ListLayoutData(
            statusBarStyle,
            listData.topBar,
            listData.listMode,
            listData.subtitle,
            getTitle(),
            createAnalytics(listData.listMode, screenAnalytics.screenName),
            listData.emptyPage,
            listData.filteringInfo,
            listData.widgetCollections?.map {
                // Null collections stay null, and sortedBy is stable, so cells of equal index keep
                // their input order.
                it.toCellLayoutData()
            }?.sortedBy { it.index },
            listData.favoritesEditing,
            listData.favoriteConfig,
            listData.interests,
            getSearchHint(),
            getEmptyHint(),
            RedirectionHash(
                featureKey = key,
                identifier = screenAnalytics.screenName
            ),
            listData.itemRoute,
            listData.itemIdParameter,
        )
        return ListFragment(layoutData)
    }

    final override fun createRedirectionHash(data: ListData): RedirectionHash {
        val albumData = data
        return RedirectionHash(
            featureKey = key,
            identifier = albumData.screenNameAnalytics.screenName
        )
    }
}
