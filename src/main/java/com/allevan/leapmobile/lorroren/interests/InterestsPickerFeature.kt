package com.allevan.leapmobile.lorroren.interests

import androidx.fragment.app.DialogFragment
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.interests.ui.InterestsFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import app.serialization.ComponentSerializable
import container.DefaultServiceContainer
import navigation.initializer.AbstractFeatureInitializer
import container.api.ArgsBundle
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import locator.serviceContainer
import logging.logError

/**
 * This feature expects the [InterestsData] to be provided as parameter, which will be used to
 * display the page.
 */
class InterestsPickerFeature : AbstractFeatureInitializer() {

    override val key: FeatureKey = KEY

    /**
     * Decodes with the Json instance registered in the service container, so its configuration
     * applies. A payload that does not match InterestsData is logged and then thrown.
     */
    override fun parseParams(params: JsonElement): InterestsData {
        val companion = ComponentSerializable.Companion
        val container = serviceContainer()
        // Resolves the Json instance from the service container
        val serializer: Json = CoroutineBridge.unwrap(
            (container as DefaultServiceContainer).resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any>()))
        ) as Json
        return try {
            serializer.decodeFromJsonElement(
                deserializer = InterestsData.serializer(),
                element = params
            )
        } catch (exception: SerializationException) {
            (serviceContainer() as DefaultServiceContainer).logger
                .logError("JsonElement decoding of ${companion.javaClass} went wrong: ${exception.message}")
            // Rethrown after logging so the caller still receives the decoding failure.
            throw exception
        }
    }

    /**
     * params must be the InterestsData returned by parseParams; any other type fails the cast with
     * ClassCastException.
     */
    @Throws(NoSuchMethodException::class)
    override fun createFragment(params: Any): DialogFragment =
        InterestsFragment(
            layoutData = InterestsLayoutData(
                title = (params as InterestsData).title,
                header = params.subtitle,
                eventInfo = params.analytics,
                statefulPreferenceContainerId = null
            )
        )

    override fun createRedirectionHash(params: Any): RedirectionHash {
        val data = params as InterestsData
        // The path segments come from the analytics title, not from the displayed title.
        return RedirectionHash(featureKey = key, pathSegments = data.analytics.title)
    }

    companion object {
        @JvmField
        val KEY: FeatureKey = FeatureKey("LorroRen.InterestsPicker", 1)
    }
}
