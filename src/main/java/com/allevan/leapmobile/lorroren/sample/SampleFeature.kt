/*
 * Turns JSON params into SampleData, then builds a SampleFragment dialog whose layout data carries
 * the text, the image name and a redirection hash. parseParams gets a Json instance from the
 * current scope and decodes with it. buildDialog takes data that is already decoded. The companion
 * builds the hash from the fixed feature key and an identifier made from the image name and text,
 * so the instance and static paths give the same hash.
 */
package com.allevan.leapmobile.lorroren.sample

import androidx.fragment.app.DialogFragment
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.sample.ui.SampleFragment
import app.serialization.ComponentSerializable
import config.AppConfig
import navigation.initializer.AbstractFeatureInitializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import injection.currentScope
import logging.logError
import container.api.ArgsBundle

class SampleFeature : AbstractFeatureInitializer<SampleData>() {

    override val key: FeatureKey
        get() = feature

    private val feature = DEFAULT_FEATURE_KEY

    override fun parseParams(params: JsonElement): SampleData {
        val serializableCompanion = ComponentSerializable.Companion
        // The Json instance is looked up again on every call and unwrapped from the bridge. The
        // current scope must be an AppConfig, or the cast throws before decoding starts.
        val json = CoroutineBridge.unwrap(
            (currentScope() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any>()))
        ) as Json
        // Only a SerializationException is logged here. The message names the
        // ComponentSerializable companion's class, and the exception still reaches the caller.
        return try {
            json.decodeFromJsonElement(SampleData.serializer(), params)
        } catch (e: SerializationException) {
            // Report the decoding failure, then rethrow it
            logError(
                (currentScope() as AppConfig).logger,
                "JsonElement decoding of ${serializableCompanion.javaClass} went wrong: ${e.message}",
                null,
                null
            )
            throw e
        }
    }

    @Throws(NoSuchMethodException::class)
    override fun buildDialog(params: SampleData): DialogFragment {
        // Text and image name are copied as they are. The hash goes through the overridable
        // createRedirectionHash.
        val layoutData = SampleLayoutData(
            text = params.text,
            imageName = params.imageName,
            redirectionHash = createRedirectionHash(params)
        )
        return SampleFragment(layoutData)
    }

    override fun createRedirectionHash(params: SampleData): RedirectionHash {
        return Companion.createRedirectionHash(params)
    }

    companion object {

        val DEFAULT_FEATURE_KEY = FeatureKey("LorroRen.Sample", 1)

        fun createRedirectionHash(
            params: SampleData
        ): RedirectionHash {
            // imageName "cat" and text "Hi there" give "cat Hi there". Because the parts are
            // joined with a space, ("a b", "c") and ("a", "b c") give the same identifier.
            val identifier = "${params.imageName} ${params.text}"

            return RedirectionHash(
                DEFAULT_FEATURE_KEY,
                identifier
            )
        }
    }
}
