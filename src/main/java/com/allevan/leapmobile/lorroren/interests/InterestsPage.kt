/*
 * Layout factory for the interests onboarding page: parseParams turns the page's JSON parameters
 * into InterestsData, and buildLayout turns that data plus the page id into an InterestsFragment.
 * InterestsAssembly registers the page under pageKey, and the page always reports itself
 * available.
 */
package com.allevan.leapmobile.lorroren.interests

import container.api.ArgsBundle
import com.allevan.leapmobile.lorroren.interests.ui.InterestsFragment
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageKey
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import app.serialization.ComponentSerializable
import config.AppConfig
import core.AppUtils
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import lorroren.onboarding.BaseLayoutFactory
import layout.Layout
import bridge.CoroutineBridge
import logging.logError

class InterestsPage : BaseLayoutFactory<InterestsData>() {
    companion object {
        val pageKey = OnboardingPageKey("LorroRen.InterestsPicker", 1)
    }

    override val isAvailable = true

    /**
     * Json is resolved from the application on every call; decoding failures, such as a missing
     * title, surface as a SerializationException that is rethrown once logged.
     */
    override fun parseParams(params: JsonElement): InterestsData {
        val componentCompanion = ComponentSerializable.Companion
        val json = CoroutineBridge.unwrap(
            (AppUtils.getApp() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>()))
        ) as Json
        val decoded = try {
            json.decodeFromJsonElement(InterestsData.serializer(), params)
        } catch (e: SerializationException) {
            // Log the failure before passing the exception on
            (AppUtils.getApp() as AppConfig).logger.logError(
                "JsonElement decoding of ${componentCompanion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
        return decoded
    }

    @Throws(NoSuchMethodException::class)
    override fun buildLayout(params: InterestsData, pageId: String): Layout {
        // Title, subtitle and analytics are carried over unchanged, and pageId is wrapped in
        // OnboardingPageLayoutData with its second field left null.
        return InterestsFragment(
            InterestsLayoutData(
                title = params.title,
                subtitle = params.subtitle,
                analytics = params.analytics,
                onboardingPageLayoutData = OnboardingPageLayoutData(pageId, null)
            )
        )
    }
}
