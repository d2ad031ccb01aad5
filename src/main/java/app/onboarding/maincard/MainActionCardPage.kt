/*
 * Turns an onboarding page's JSON parameters into a main action card screen. parseParams decodes
 * the JsonElement into MainActionCardData, using a Json instance taken from the service locator.
 * buildLayout then copies that data's fields into MainActionCardLayoutData and wraps it in a
 * MainActionCardFragment. The layout data is tagged with the page id and the data's analytics.
 * PAGE_KEY identifies this page type.
 */
package app.onboarding.maincard

import container.api.ArgsBundle
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.onboarding.maincard.MainActionCardData
import com.allevan.leapmobile.lorroren.onboarding.maincard.MainActionCardLayoutData
import com.allevan.leapmobile.lorroren.onboarding.maincard.ui.MainActionCardFragment
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageKey
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import app.serialization.ComponentSerializable
import config.AppConfig
import di.serviceLocator
import lorroren.onboarding.BaseLayoutFactory
import kotlinx.serialization.json.JsonElement
import logging.logError
import layout.Layout

class MainActionCardPage : BaseLayoutFactory<MainActionCardData>() {
    /**
     * This page is always offered; no runtime check gates it.
     */
    override val isAvailable: Boolean = true

    override fun parseParams(params: JsonElement): MainActionCardData {
        // The Json instance is resolved again on every call rather than held in a field. The
        // located instance is cast to Json, so any other type throws ClassCastException here.
        val json = CoroutineBridge.unwrap(
            (serviceLocator() as AppConfig).resolveInstance(kotlinx.serialization.json.Json::class, Unit, ArgsBundle(*arrayOf<Any?>()))
        ) as kotlinx.serialization.json.Json
        return try {
            json.decodeFromJsonElement(MainActionCardData.serializer(), params)
        } catch (e: kotlinx.serialization.SerializationException) {
            (serviceLocator() as AppConfig).logger.logError(
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            // The exception is rethrown after logging, so a malformed payload still fails
            // parseParams rather than yielding a default card.
            throw e
        }
    }


    override fun buildLayout(
        params: MainActionCardData,
        pageId: String,
    ): Layout {
        val data = params as MainActionCardData
        return MainActionCardFragment(
            MainActionCardLayoutData(
                title = data.title,
                text = data.text,
                backgroundImage = data.backgroundImage,
                mainButton = data.mainButton,
                skipButton = data.skipButton,
                onboardingPageLayoutData = OnboardingPageLayoutData(
                    pageId = pageId,
                    onboardingAnalytics = data.analytics
                )
            )
        )
    }

    companion object {
        val PAGE_KEY = OnboardingPageKey("LorroRen.OnboardingPage.MainActionCard", 1)
    }
}
