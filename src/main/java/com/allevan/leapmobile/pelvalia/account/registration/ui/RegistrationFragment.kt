/*
 * Hosts a web registration page in a WebView and turns the page's answer into the next onboarding
 * step. When the view is created, startRegistration prepares the page off the main thread, sets
 * its cookies or loads it, and marks the screen ready. The page answers through a JavaScript
 * bridge that the view model interprets. Success sets delayElapsed after one second, and
 * tryStartRegistration proceeds only once both flags hold: it records the registered state,
 * refreshes the session and then presents the next feature, completes the onboarding page or pops
 * the back stack. A failed answer prepares the page again.
 */
package com.allevan.leapmobile.pelvalia.account.registration.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.metrics.MetricsTracker
import app.resolution.resolve
import app.ui2.ViewModelArgsFactory
import com.allevan.leapmobile.lorroren.color.ColorPalettes
import com.allevan.leapmobile.lorroren.color.BackgroundColorScope
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.webview.ui.BaseWebViewFragment
import com.allevan.leapmobile.pelvalia.account.registration.model.RegistrationLayoutData
import config.AppConfig
import di.dependencyContainer
import app.analytics.EventName
import app.analytics.EventParameter
import app.analytics.EventSink
import analytics.ScreenViewEvent
import app.analytics.groupKey
import app.navigation3.RouteController
import com.allevan.leapmobile.lorroren.navigation.route.Route
import bridge.CoroutineBridge.requireInstance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import app.serialization.ComponentSerializable
import logging.logError
import pages.OnboardingPage
import pages.onboardingHost
import container.api.ArgsBundle
import accountstorage.badgesCacheStore
import projectstorage.thuziStore
import registration3.RegistrationWebResultCallback
import provider.ProviderListener
import app.layout3.RedirectionHashProvider
import registration.RegistrationViewModel
import app.bind.RegistrationResponseBridge
import tracking.ScreenTrackingEvent

class RegistrationFragment : BaseWebViewFragment<RegistrationLayoutData>, RedirectionHashProvider, OnboardingPage {
    var job: Job? = null
    /**
     * Set on the main thread once startRegistration has requested the cookies or the load. It is
     * one of the two conditions tryStartRegistration waits for.
     */
    var isReady = false
    /**
     * Set one second after the page reports success. This is the other condition.
     */
    var delayElapsed = false
    /**
     * Becomes true on the first pass through tryStartRegistration, so navigation and the session
     * refresh happen at most once even if success is reported again.
     */
    var registrationStarted = false

    private val viewModel: RegistrationViewModel by viewModels { ViewModelArgsFactory() }

    /**
     * Built on first access. It is null when the layout data has no onboarding analytics;
     * otherwise it is a screen view tagged with a group key of the feature name plus "
     * Onboarding".
     */
    private val screenTrackingEvent: ScreenTrackingEvent? by lazy {
        val analytics = data.onboardingPage?.onboardingAnalytics ?: return@lazy null
        ScreenTrackingEvent(
            ScreenViewEvent(data.featureInfo.key.name, "pelvalia_registration"),
            mapOf(EventParameter.groupKey to "${analytics.featureName} Onboarding"),
        )
    }

    private val registrationUrl: String by lazy {
        data.url
    }

    constructor(data: RegistrationLayoutData) : super(data)

    constructor() : super(null)

    override val colorScheme: BackgroundColorScope
        get() = ColorPalettes.screen

    /**
     * Decodes the layout data with the Json instance resolved from the dependency container. A
     * SerializationException is logged and then rethrown, so callers still receive it.
     */
    override fun restoreData(value: String): RegistrationLayoutData {
        val companion = ComponentSerializable.Companion
        val json = requireInstance(
            (dependencyContainer() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any?>())),
        ) as Json
        return try {
            json.decodeFromString(RegistrationLayoutData.serializer(), value)
        } catch (e: SerializationException) {
            (dependencyContainer() as AppConfig).logger
                .logError("String decoding of ${companion.javaClass} went wrong: ${e.message}")
            throw e
        }
    }

    // The screen loads its page itself once prepared (startRegistration), with the attendee's cookie.
    override val loadInitialUrl: Boolean
        get() = false

    override fun getRedirectionHash(): RedirectionHash = data.redirectionHash

    fun createAnalyticsEvent(): ScreenTrackingEvent? {
        return screenTrackingEvent
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the bridge under the same name onViewCreated registered it with.
        binding.webview.removeJavascriptInterface("tzMobileMessageBroker")
    }

    /**
     * Every resume reports a screen view without the onboarding group key that screenTrackingEvent
     * adds.
     */
    override fun onResume() {
        super.onResume()
        dependencyContainer().resolve<MetricsTracker>().track(
            ScreenTrackingEvent(ScreenViewEvent(data.featureInfo.key.name, "pelvalia_registration")),
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Runs on the IO dispatcher in the view's lifecycle scope, so it is cancelled if the view
        // is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            startRegistration()
        }

        val webView = binding.webview
        // A page served over HTTPS may not load HTTP subresources.
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

        // The web page reports back through this bridge: on success the flow completes
        // shortly after, otherwise the registration page is prepared again.
        webView.addJavascriptInterface(
            RegistrationResponseBridge { response ->
                val registered = viewModel.onResponse(response) ?: return@RegistrationResponseBridge
                // onResponse results of null return early above, so only true or false reaches
                // this point.
                viewLifecycleOwner.lifecycleScope.launch {
                    if (registered) {
                        launch {
                            // tryStartRegistration still does nothing after this wait until
                            // isReady is also true.
                            delay(1000L)
                            withContext(Dispatchers.Main) {
                                delayElapsed = true
                                tryStartRegistration()
                            }
                        }
                    } else {
                        launch {
                            // A rejected registration repeats the whole preparation: a new page,
                            // new cookies, and isReady set again.
                            startRegistration()
                        }
                    }
                }
            },
            "tzMobileMessageBroker",
        )
    }

    private suspend fun startRegistration() {
        // This runs on the caller's dispatcher, which is IO on the first start. Only the cookie
        // and WebView work below moves to the main thread, where WebView calls belong.
        val page = viewModel.registrationService.prepareForRegistration(data)
        withContext(Dispatchers.Main) {
            // Each cookie is set first; the last one's callback loads the page.
            page.cookies.forEachIndexed { index, cookie ->
                CookieManager.getInstance().setCookie(page.url, cookie, RegistrationWebResultCallback(index, page, this@RegistrationFragment))
            }
            // With no cookies there is no callback to load the page, so it is loaded here. For
            // example, two cookies give callbacks with indexes 0 and 1 and no direct load.
            if (page.cookies.isEmpty()) binding.webview.loadUrl(page.url)
            // This becomes true once the cookies are requested, not necessarily after the page has
            // finished loading.
            isReady = true
        }
    }

    // Runs once, when the page is ready and the registration has been reported.
    fun tryStartRegistration() {
        if (!registrationStarted && isReady && delayElapsed) {
            // This is set before any other step, so a later call returns at once.
            registrationStarted = true
            val accountManager = viewModel
            // The stored flag reflects whether an account identifier is cached, not the page's
            // answer itself.
            accountManager.storage.projectStore.thuziStore().isRegistered
                .set(accountManager.storage.projectStore.badgesCacheStore().accountIdentifier().value != null)
            viewModel.sessionRefresher.fetchAndDispatch()
            val nextFeatureInfo = data.nextFeatureInfo
            if (nextFeatureInfo != null) {
                val navigator = requireInstance(
                    (dependencyContainer() as AppConfig)
                        .resolveInstance(RouteController::class, Unit, ArgsBundle(*emptyArray<Any?>())),
                ) as RouteController
                // Presenting the next feature ends the flow: the onboarding page is not completed
                // and the back stack is not popped.
                navigator.openRoute(Route.Present(nextFeatureInfo), this)
                return
            }
            val shown = data.onboardingPage?.let {
                onboardingHost()?.completePage(it.pageId, true)
            }
            // shown is null when there is no onboarding page or onboardingHost() returns null. In
            // either case the fragment removes itself.
            if (shown == null) {
                activity?.runOnUiThread {
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    /** A link the device was given (device linking) opens in the registration page. */
    fun processLink(url: String) {
        // Loads the link directly, without the cookie setup done in startRegistration.
        binding.webview.loadUrl(url)
    }

    companion object

    /**
     * Reports a user_registration event. The group key parameter is sent only when itemCategory is
     * non-null; otherwise the map is empty.
     */
    data class UserRegistrationEvent(val itemCategory: String?) : EventSink {
        override fun track(provider: ProviderListener) {
            val parameters = if (itemCategory != null) {
                mapOf(EventParameter.groupKey to itemCategory)
            } else {
                emptyMap()
            }
            provider.onUpdate(EventName("user_registration"), parameters)
        }
    }
}
