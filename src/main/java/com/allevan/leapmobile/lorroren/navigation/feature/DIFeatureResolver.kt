/*
 * Turns a FeatureInfo into the dialog fragment that opens its feature. The initializer is looked
 * up in the DI container by feature key. Without onboarding, that initializer builds the fragment
 * straight from the params. With onboarding JSON, the pages are decoded with the container's Json,
 * and the feature is wrapped in an onboarding container that carries the initializer's redirection
 * hash.
 */
package com.allevan.leapmobile.lorroren.navigation.feature

import androidx.fragment.app.DialogFragment

import bridge.CoroutineBridge

import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.onboarding.OnboardingContext
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageInfo
import com.allevan.leapmobile.lorroren.onboarding.ui.OnboardingContainerLayout

import injection.container

import navigation.initializer.FeatureInitializer
import navigation.initializer.FeatureResolver
import navigation.initializer.FeatureResolverException

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import logging.logError

import container.api.ArgsBundle

import app.serialization.ComponentSerializable

class DIFeatureResolver : FeatureResolver {

    override fun createDialogFragment(info: FeatureInfo): DialogFragment {
        val params = info.params
        val onboarding = info.onboarding
        // A feature with onboarding pages is opened inside the onboarding container
        if (onboarding != null) {
            // This runs before decoding, so an unknown key fails with FeatureResolverException
            // even when onboarding is present.
            val hash = getInitializer(info).toRedirectionHash(params)
            val companion = ComponentSerializable.Companion
            val json = CoroutineBridge.requireResolved(
                container().resolveInstance(Json::class, Unit, ArgsBundle())
            ) as Json
            // On a decode failure the error is logged and the same SerializationException is
            // rethrown, so no fragment is returned.
            val onboardingParams = try {
                json.decodeFromJsonElement(OnboardingParams.serializer(), onboarding)
            } catch (e: SerializationException) {
                logError(
                    container().logger,
                    "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}",
                    null
                )
                throw e
            }
            // The copy has onboarding set to null, so passing it back through createDialogFragment
            // takes the direct branch instead of wrapping it again.
            val context = OnboardingContext(hash, onboardingParams.pages, info.copy(onboarding = null), false)
            return OnboardingContainerLayout.create(context)
        }
        return getInitializer(info).createDialogFragment(params)
    }

    override fun getInitializer(info: FeatureInfo): FeatureInitializer {
        val key = info.key
        // The key is the resolve argument; a null result becomes a FeatureResolverException
        // carrying that key.
        return container().resolveInstance(FeatureInitializer::class, key, ArgsBundle()).second as FeatureInitializer?
            ?: throw FeatureResolverException(key)
    }

    @Serializable
    internal data class OnboardingParams(
        val pages: List<OnboardingPageInfo>
    ) : ComponentSerializable<OnboardingParams> {
        override fun serializer(): KSerializer<OnboardingParams> = OnboardingParams.serializer()
    }
}
