/*
 * Builds the registration screen from its params and the loaded registration configuration,
 * whether it opens as a feature or as an onboarding page. parseParams decodes the JSON params with
 * the app's Json, and toJson encodes them back for the FeatureInfo. buildDialog and
 * Page.buildLayout both build their screen through layoutData. layoutData needs the registration
 * state's configuration to be loaded first and throws otherwise.
 */
package com.allevan.leapmobile.pelvalia.account.registration

import androidx.fragment.app.DialogFragment
import app.account3.DeviceSessionManager
import app.storage3.UrlPlaceholderResolver
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureInfo
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.onboarding.pages.ui.OnboardingPageLayoutData
import com.allevan.leapmobile.pelvalia.account.registration.initializer.RegistrationData
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationLayoutData
import com.allevan.leapmobile.pelvalia.account.registration.ui.RegistrationFragment
import core.AppUtils
import app.resolution.resolve
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import layout.Layout
import lorroren.onboarding.BaseLayoutFactory
import navigation.initializer.AbstractFeatureInitializer
import registration.RegistrationFragmentCompanion
import registration2.RegistrationState

/**
 * The registration screen ("Pelvalia.Registration"), opened as a feature or shown as an onboarding
 * page: the page given in its params, else the configured activation page, with placeholders
 * filled in; the device's token is asked for at the configured device-linking address, for the
 * configured brand and this device's session.
 */
internal class RegistrationFeature(
    private val state: RegistrationState,
    private val sessions: DeviceSessionManager,
    private val storage: UrlPlaceholderResolver,
) : AbstractFeatureInitializer<RegistrationData>() {

    override val key: FeatureKey = RegistrationFragmentCompanion.key

    override fun parseParams(element: JsonElement): RegistrationData =
        AppUtils.getApp().resolve<Json>().decodeFromJsonElement(RegistrationData.serializer(), element)

    override fun buildDialog(params: RegistrationData): DialogFragment =
        RegistrationFragment(layoutData(params, FeatureInfo(key, params.toJson()), null))

    /**
     * Uses the params' own hash when one is given; otherwise it builds one from the feature key
     * and registrationUrl, which may itself be null.
     */
    override fun createRedirectionHash(params: RegistrationData): RedirectionHash =
        params.redirectionHash ?: RedirectionHash(key, params.registrationUrl)

    fun layoutData(params: RegistrationData, featureInfo: FeatureInfo, page: OnboardingPageLayoutData?): RegistrationLayoutData {
        // The configuration is read once, when the layout data is built, so a later configuration
        // change does not update a screen that has already been built.
        val config = state.configFlow.value ?: throw IllegalStateException("No registration configuration loaded")
        // The params' page takes precedence over the configured activation page, and the
        // placeholder resolver fills in whichever is chosen. signupUrl always uses the activation
        // page.
        val url = storage.resolveUrl(params.registrationUrl ?: config.activationUrl)
        // A missing device-linking URL becomes the empty string. The device id is the JWT of this
        // device's session for the configured project.
        return RegistrationLayoutData(
            url = url,
            signupUrl = storage.resolveUrl(config.activationUrl),
            tokenUrl = config.deviceLinkingUrl.orEmpty(),
            clientId = config.brandId,
            deviceId = sessions.getSession(config.project).jwt,
            apiUrl = config.apiUrl,
            eventId = config.eventId,
            featureInfo = featureInfo,
            redirectionHash = createRedirectionHash(params),
            onboardingPage = page,
            nextFeatureInfo = params.onSuccessFeatureInfo,
        )
    }

    /** The same screen as an onboarding page: it completes the page once registered. */
    class Page(private val feature: RegistrationFeature) : BaseLayoutFactory<RegistrationData>() {
        /**
         * Always offered as an onboarding page.
         */
        override val isAvailable = true

        override fun parseParams(params: JsonElement): RegistrationData = feature.parseParams(params)

        /**
         * Unlike buildDialog, this passes an onboarding page built from the page id and the
         * params' analytics, so the screen knows which page it stands for.
         */
        override fun buildLayout(params: RegistrationData, id: String): Layout = RegistrationFragment(
            feature.layoutData(params, FeatureInfo(feature.key, params.toJson()), OnboardingPageLayoutData(id, params.analytics)),
        )
    }
}

/**
 * Encodes with the app's Json, in the same way parseParams decodes it.
 */
internal fun RegistrationData.toJson(): JsonElement =
    AppUtils.getApp().resolve<Json>().encodeToJsonElement(RegistrationData.serializer(), this)
