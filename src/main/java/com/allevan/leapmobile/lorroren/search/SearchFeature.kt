/*
 * Turns a JSON parameter element into SearchData and builds the search dialog from it. parseParams
 * resolves a Json instance from the current scope and decodes the element, so a payload that fails
 * to decode never reaches buildDialog. buildDialog copies the decoded fields into SearchLayoutData
 * for SearchFragment. createRedirectionHash builds the same hash that buildDialog builds, from the
 * feature key and the analytics screen name.
 */
package com.allevan.leapmobile.lorroren.search

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.search.ui.SearchFragment
import app.serialization.ComponentSerializable
import navigation.initializer.AbstractFeatureInitializer
import bridge.CoroutineBridge.requireResolved
import config.AppConfig
import injection.currentScope
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import container.api.ArgsBundle

internal class SearchFeature : AbstractFeatureInitializer<SearchData>() {

    override val key = searchKey

    override fun parseParams(params: JsonElement): SearchData {
        // The current scope must be an AppConfig, or the cast throws; the Json instance is
        // resolved with no arguments.
        val json = requireResolved(
            (currentScope() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>())),
        ) as Json
        return try {
            json.decodeFromJsonElement(SearchData.serializer(), params)
        } catch (e: SerializationException) {
            // Logs the decoding failure before passing it on
            (currentScope() as AppConfig).logger.logError(
                "JsonElement decoding of ${ComponentSerializable.javaClass} went wrong: ${e.message}",
            )
            // Rethrows the same exception, so the caller still sees the failure after it is
            // logged.
            throw e
        }
    }

    override fun buildDialog(params: SearchData): DialogFragment = SearchFragment(
        SearchLayoutData(
            entries = params.providers,
            displayImages = params.displayImages,
            analytics = params.analytics,
            redirectionHash = RedirectionHash(
                searchKey,
                params.analytics.screenName,
            ),
            emptySearchImage = params.emptySearchImage,
        ),
    )

    override fun createRedirectionHash(params: SearchData) = RedirectionHash(
        searchKey,
        params.analytics.screenName,
    )

    companion object {
        val searchKey = FeatureKey("LorroRen.Search", 1)
    }
}
