/*
 * Turns a FeatureInfo into a DialogFragment using the FeatureFactory registered under the info's
 * key in the dependency container. If the info has no onboarding payload, the factory builds the
 * fragment directly. Otherwise the payload is decoded into pages, and an onboarding container is
 * returned instead. That container carries the factory's hash of the params and a copy of the
 * original feature info.
 */
package com.allevan.lorroren.navigation.feature

import androidx.fragment.app.DialogFragment
import com.allevan.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.lorroren.onboarding.OnboardingContext
import com.allevan.lorroren.onboarding.pages.OnboardingPageInfo
import com.allevan.lorroren.onboarding.ui.OnboardingContainerLayout
import featurekit.FeatureFactory
import featurekit.FeatureNotFoundException
import featurekit.FeatureResolver
import injection.dependencyContainer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.logError
import parameters.ResolutionParameters
import app.serialization.ComponentSerializable
import bridge.CoroutineBridge.requireResolved

class DIFeatureResolver : FeatureResolver {

    /**
     * Shape of the onboarding JSON payload. serializer() hands ComponentSerializable the generated
     * serializer.
     */
    @Serializable
    data class OnboardingParams(
        val pages: List<OnboardingPageInfo>
    ) : ComponentSerializable<OnboardingParams> {
        override fun serializer(): KSerializer<OnboardingParams> = Companion.serializer()
    }

    override fun createFragment(info: FeatureInfo): DialogFragment {
        // The factory is resolved first, so an unknown key throws FeatureNotFoundException even
        // when onboarding is present.
        val featureFactory = getFactory(info)
        val onboardingJsonElement = info.onboarding ?: return featureFactory.create(info.params)
        val redirectionHash = featureFactory.createHash(info.params)
        val json = requireResolved(
            dependencyContainer().resolve(Json::class, Unit, ResolutionParameters(*arrayOf<Any?>()))
        ) as Json
        // A decoding error is logged and then rethrown, so a malformed payload stops fragment
        // creation.
        val onboardingParams = try {
            json.decodeFromJsonElement(OnboardingParams.serializer(), onboardingJsonElement)
        } catch (error: SerializationException) {
            dependencyContainer().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${error.message}"
            )
            throw error
        }
        val onboardingContext = OnboardingContext(
            hash = redirectionHash,
            pages = onboardingParams.pages,
            originFeatureInfo = FeatureInfo(
                key = info.key,
                params = info.params
            ),
            false
        )
        return OnboardingContainerLayout.create(onboardingContext)
    }

    override fun getFactory(info: FeatureInfo): FeatureFactory {
        val key = info.key
        // resolve returns a pair whose second element is the instance. If that element is missing
        // or null, FeatureNotFoundException is thrown.
        return dependencyContainer().resolve(FeatureFactory::class, key, ResolutionParameters(*arrayOf<Any?>()))
            .second as FeatureFactory? ?: throw FeatureNotFoundException(key)
    }
}
