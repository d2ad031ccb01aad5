package com.allevan.leapmobile.pelvalia.account.registration.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import androidx.lifecycle.lifecycleScope
import colors.ColorSchemes
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.webview.ui.BaseWebViewFragment
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationLayoutData
import com.lansano.otpublishers.headless.Internal.Helper.t_2
import container.DependencyContainerImpl
import di.dependencyContainer
import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import events.itemCategory
import featurenavigation.FeatureNavigator
import bridge.CoroutineBridge.requireInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import layout.LayoutData
import logging.logError
import onboarding.OnboardingStep
import container.api.ArgsBundle
import preferences.accountPreferences
import provider.ProviderListener
import app.layout3.RedirectionHashProvider
import registration.MobileTransferSecondCallback
import app.bind.RegistrationResponseBridge
import registrationanalytics.userRegistration
import screens.AnalyticsEvent
import tracking.ScreenTrackingEvent
import viewmodels.injectedViewModels

class RegistrationFragment : BaseWebViewFragment<RegistrationLayoutData>, RedirectionHashProvider, OnboardingStep {
    var job: Job? = null
    var isReady = false
    var delayElapsed = false
    var registrationStarted = false

    private val viewModel: MobileTransferSecondCallback by injectedViewModels()

    private val screenTrackingEvent: ScreenTrackingEvent? by lazy {
        // Without onboarding analytics no screen event is created, and createAnalyticsEvent
        // returns null.
        val analytics = dataNonNull.onboardingPage?.onboardingAnalytics ?: return@lazy null
        ScreenTrackingEvent(
            AnalyticsEvent(dataNonNull.featureInfo.name, "pelvalia_registration"),
            mapOf(EventParameter.itemCategory to "${analytics.featureName} Onboarding"),
        )
    }

    private val registrationUrl: String by lazy {
        dataNonNull.url
    }

    constructor(data: RegistrationLayoutData) : super(data)

    constructor() : super(null)

    override val colorScheme: BackgroundColorScope
        get() = ColorSchemes.registration

    override fun restoreData(s: String): RegistrationLayoutData {
        val companion = LayoutData.Companion
        val json = requireInstance(
            (dependencyContainer() as DependencyContainerImpl).resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>())),
        ) as Json
        return try {
            json.decodeFromString(RegistrationLayoutData.serializer(), s)
        } catch (e: SerializationException) {
            (dependencyContainer() as DependencyContainerImpl).logger
                .logError("String decoding of ${companion.javaClass} went wrong: ${e.message}")
            // The error is logged and then rethrown, so malformed saved data is never replaced
            // with a default.
            throw e
        }
    }

    override val retainState: Boolean
        get() = false

    override val redirectionHash: RedirectionHash
        get() = dataNonNull.redirectionHash

    override fun createAnalyticsEvent(): ScreenTrackingEvent? {
        return screenTrackingEvent
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The name must match the one passed to addJavascriptInterface, or the bridge stays
        // attached to the WebView.
        binding.webView.removeJavascriptInterface("tzMobileMessageBroker")
    }

    override fun onResume() {
        super.onResume()
        t_2.I(
            dependencyContainer(),
            ScreenTrackingEvent(AnalyticsEvent(dataNonNull.featureInfo.name, "pelvalia_registration")),
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            startRegistration()
        }

        val webView = binding.webView
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        // The web page reports back through this bridge: on success the flow completes
        // shortly after, otherwise the registration page is prepared again.
        webView.addJavascriptInterface(
            RegistrationResponseBridge { registered ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // On success, completion waits one second and then runs on the main thread,
                    // where the flags are read.
                    if (registered) {
                        launch {
                            delay(1000L)
                            withContext(Dispatchers.Main) {
                                delayElapsed = true
                                tryStartRegistration()
                            }
                        }
                    } else {
                        // On failure, a fresh registration page is prepared and loaded. The same
                        // bridge stays attached for the next report.
                        launch {
                            startRegistration()
                        }
                    }
                }
            },
            "tzMobileMessageBroker",
        )
    }

    private suspend fun startRegistration() {
        // The page is loaded on the main thread because WebView calls must run there. isReady is
        // set only after loadUrl, so tryStartRegistration cannot finish before a page has been
        // requested.
        val page = viewModel.registrationService.prepareRegistration(dataNonNull)
        withContext(Dispatchers.Main) {
            binding.webView.loadUrl(page.url)
            isReady = true
        }
    }

    // Runs once, when the page is ready and the registration has been reported.
    fun tryStartRegistration() {
        // All three flags are checked on the main thread. registrationStarted is set first, so a
        // second success report after this point does nothing.
        if (!registrationStarted && isReady && delayElapsed) {
            registrationStarted = true
            val accountManager = viewModel.accountManager
            accountManager.storage.accountPreferences().isRegistered
                .set(accountManager.storage.accountPreferences().account.userId != null)
            viewModel.sessionRefresher.refresh()
            val nextFeatureInfo = dataNonNull.nextFeatureInfo
            // When a next feature is configured, navigation takes over and the onboarding page and
            // back-stack pop are skipped.
            if (nextFeatureInfo != null) {
                val navigator = requireInstance(
                    (dependencyContainer() as DependencyContainerImpl)
                        .resolveInstance(FeatureNavigator::class, Unit, ArgsBundle(*emptyArray<Any?>())),
                ) as FeatureNavigator
                navigator.navigate(this, nextFeatureInfo)
                return
            }
            val shown = dataNonNull.onboardingPage?.let {
                onboardingHost()?.open(registrationUrl, true)
            }
            // shown is null when there is no onboarding page, no onboarding host, or open returned
            // null. In each case the screen leaves by popping the back stack. Nothing is popped
            // while the fragment has no activity.
            if (shown == null) {
                activity?.runOnUiThread {
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    companion object

    data class UserRegistrationEvent(val itemCategory: String?) : EventSink {
        override fun track(provider: ProviderListener) {
            // A null category sends an empty parameter map instead of a null entry.
            val parameters = if (itemCategory != null) {
                mapOf(EventParameter.itemCategory to itemCategory)
            } else {
                emptyMap()
            }
            provider.update(EventName.userRegistration, parameters)
        }
    }
}
