/*
 * Turns a JSON parameter element into InterestsData, then uses that data to build an
 * InterestsFragment dialog and a redirection hash for the interests picker. Decoding uses a Json
 * instance resolved from the app service container on every call, and a decoding failure is logged
 * and then rethrown. The dialog gets only the title, subtitle and analytics, with no onboarding
 * page layout data.
 */
package com.allevan.leapmobile.lorroren.interests

import androidx.fragment.app.DialogFragment
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.interests.ui.InterestsFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import app.serialization.ComponentSerializable
import config.AppConfig
import navigation.initializer.AbstractFeatureInitializer
import container.api.ArgsBundle
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import core.AppUtils.getApp as serviceContainer
import logging.logError

/**
 * This feature expects the [InterestsData] to be provided as parameter, which will be used to
 * display the page.
 */
class InterestsPickerFeature : AbstractFeatureInitializer<InterestsData>() {

    /**
     * Every instance reports the same companion KEY.
     */
    override val key: FeatureKey = KEY

    override fun parseParams(element: JsonElement): InterestsData {
        val companion = ComponentSerializable.Companion
        val container = serviceContainer()
        // Resolves the Json instance from the service container
        val serializer: Json = CoroutineBridge.unwrap(
            (container as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any>()))
        ) as Json
        // Only SerializationException is caught here; any other exception thrown during decoding
        // propagates without being logged.
        return try {
            serializer.decodeFromJsonElement(
                deserializer = InterestsData.serializer(),
                element = element
            )
        } catch (exception: SerializationException) {
            (serviceContainer() as AppConfig).logger
                .logError("JsonElement decoding of ${companion.javaClass} went wrong: ${exception.message}")
            // Rethrowing means no InterestsData is returned when decoding fails, so the caller
            // gets the original exception.
            throw exception
        }
    }

    /**
     * params is the InterestsData returned by parseParams.
     */
    @Throws(NoSuchMethodException::class)
    override fun buildDialog(params: InterestsData): DialogFragment =
        InterestsFragment(
            InterestsLayoutData(
                title = params.title,
                subtitle = params.subtitle,
                analytics = params.analytics,
                onboardingPageLayoutData = null
            )
        )

    /**
     * Two launches whose analytics share a screen name produce the same identifier, even if their
     * titles differ.
     */
    override fun createRedirectionHash(params: InterestsData): RedirectionHash {
        val data = params
        // The identifier comes from the analytics screen name, not from the displayed title.
        return RedirectionHash(featureKey = key, identifier = data.analytics.screenName)
    }

    companion object {
        @JvmField
        val KEY: FeatureKey = FeatureKey("LorroRen.InterestsPicker", 1)
    }
}
