/*
 * Supplies an onboarding login page. parseParams decodes the page's JSON into
 * GarviVexLoginOnboardingData using the container's Json, and buildLayout wraps that data plus the
 * page id in a GarviVexLoginFragment. A decoding error is logged and then rethrown, so a malformed
 * payload yields no data at all. The page reports itself as available unconditionally.
 */
package app.onboarding.garvivex

import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.onboarding.pages.OnboardingPageKey
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginOnboardingData
import com.allevan.leapmobile.ticketing.providers.garvivex.login.GarviVexLoginOnboardingLayoutData
import com.allevan.leapmobile.ticketing.providers.garvivex.login.ui.GarviVexLoginFragment
import app.serialization.ComponentSerializable
import di.dependencyContainer
import container.api.ArgsBundle
import lorroren.onboarding.BaseLayoutFactory
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import layout.Layout
import logging.logError
import kotlin.Unit
internal class GarviVexLoginPage : BaseLayoutFactory<GarviVexLoginOnboardingData>() {

    /**
     * Decodes into GarviVexLoginOnboardingData; a SerializationException is logged and rethrown.
     */
    override fun parseParams(params: JsonElement): GarviVexLoginOnboardingData {
        val json = CoroutineBridge.unwrap(dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromJsonElement(GarviVexLoginOnboardingData.serializer(), params)
        } catch (e: SerializationException) {
            dependencyContainer().logger.logError(
                "JsonElement decoding of ${ComponentSerializable.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    /**
     * This is a constant true, so availability does not depend on any runtime state.
     */
    override val isAvailable: Boolean = true

    /**
     * Params must be the GarviVexLoginOnboardingData from parseParams; other types throw
     * ClassCastException.
     */
    override fun buildLayout(params: GarviVexLoginOnboardingData, pageId: String): Layout {
        // The page id and the analytics are nested in OnboardingPageLayoutData, while apiUrl,
        // magicLink and images are copied straight from the parsed params.
        return GarviVexLoginFragment(
            GarviVexLoginOnboardingLayoutData(
                apiUrl = params.apiUrl,
                magicLink = params.magicLink,
                images = params.images,
                onboardingPageLayoutData = OnboardingPageLayoutData(
                    pageId = pageId,
                    onboardingAnalytics = params.analytics,
                )
            )
        )
    }

    companion object {
        /**
         * Lookups must match this exact name string and version 1.
         */
        val LOGIN_PAGE_KEY =
            OnboardingPageKey(name = "Ticketing.Showclix.Login", version = 1)
    }
}
