/*
 * Turns JSON parameters into FullScreenMediaData and builds the dialog for them. parseParams
 * decodes the input, and buildDialog wraps the name and analytics into layout data together with a
 * redirection hash.
 */
package com.allevan.leapmobile.lorroren.fullscreenmedia

import androidx.fragment.app.DialogFragment
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.fullscreenmedia.ui.FullScreenMediaFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import logging.logError
import app.serialization.ComponentSerializable
import config.AppConfig
import navigation.initializer.AbstractFeatureInitializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import container.api.ArgsBundle
import injection.currentScope

class FullScreenMediaFeature: AbstractFeatureInitializer<FullScreenMediaData>() {
    companion object {
        /**
         * Name and version pair that identifies this feature; the assembly registers the feature
         * under this same key.
         */
        val featureKey = FeatureKey("LorroRen.FullScreenMedia", 1)
    }

    override val key: FeatureKey = featureKey

    override fun parseParams(params: JsonElement): FullScreenMediaData {
        // The Json instance comes from the current scope, which must be an AppConfig, and is
        // unwrapped through CoroutineBridge.
        val json = CoroutineBridge.unwrap(
            (currentScope() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any?>()))
        ) as Json
        try {
            return json.decodeFromJsonElement(FullScreenMediaData.serializer(), params)
        } catch (e: SerializationException) {
            logError(
                (currentScope() as AppConfig).logger,
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}",
                null,
                null
            )
            throw e
        }
    }

    override fun createRedirectionHash(params: FullScreenMediaData): RedirectionHash {
        // The identifier is only the media name, so two requests for the same name get hashes with
        // the same feature key and identifier.
        return RedirectionHash(
            featureKey = key,
            identifier = params.name,
        )
    }

    override fun buildDialog(params: FullScreenMediaData): DialogFragment {
        return FullScreenMediaFragment(
            FullScreenMediaLayoutData(
                mediaName = params.name,
                analytics = params.analytics,
                redirectionHash = createRedirectionHash(params),
            )
        )
    }
}
