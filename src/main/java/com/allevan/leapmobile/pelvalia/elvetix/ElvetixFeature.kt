package com.allevan.leapmobile.pelvalia.elvetix

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.pelvalia.elvetix.ui.fragment.ElvetixFragment
import app.serialization.ComponentSerializable
import config.AppConfig
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import injection.dependencyContainer
import logging.logError
import navigation.initializer.AbstractFeatureInitializer
import container.api.ArgsBundle
import app.resolution.unwrapInstance

internal class ElvetixFeature : AbstractFeatureInitializer<ElvetixData>() {

    override val key: FeatureKey = FEATURE_KEY

    /**
     * Decodes params with the container's Json. The container must be a DefaultContainer, or the
     * cast throws ClassCastException before any decoding.
     */
    override fun parseParams(params: JsonElement): ElvetixData {
        val serializableCompanion = ComponentSerializable.Companion
        val container = dependencyContainer()
        // Resolve the shared Json instance from the dependency container
        val json = unwrapInstance(
            (container as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any>()))
        ) as Json
        return try {
            json.decodeFromJsonElement(ElvetixData.serializer(), params)
        } catch (e: SerializationException) {
            (dependencyContainer() as AppConfig).logger.logError(
                "JsonElement decoding of ${serializableCompanion.javaClass} went wrong: ${e.message}"
            )
            // Rethrow after logging so bad params fail the feature setup. Exceptions that are not
            // SerializationException propagate without being logged.
            throw e
        }
    }

    /**
     * Builds the same hash as getRedirectionHash. Keep both built from FEATURE_KEY and checkinUrl
     * so they stay equal.
     */
    override fun buildDialog(params: ElvetixData): DialogFragment = ElvetixFragment(
        ElvetixLayoutData(
            checkinUrl = params.checkinUrl,
            analytics = params.analytics,
            successPage = params.successPage,
            redirectionHash = RedirectionHash(FEATURE_KEY, params.checkinUrl)
        )
    )

    override fun createRedirectionHash(params: ElvetixData): RedirectionHash =
        RedirectionHash(FEATURE_KEY, params.checkinUrl)

    companion object {
        val FEATURE_KEY = FeatureKey("Pelvalia.Elvetix", 1)
    }

}
