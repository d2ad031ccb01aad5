/*
 * Fragment for a web view layout that rebuilds its layout data from a JSON string, using a Json
 * instance resolved from the dependency container. It reports a screen-view metric on every resume
 * and exposes the layout's redirection hash.
 */
package com.allevan.leapmobile.lorroren.webview.ui

import analytics.ScreenViewEvent
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.webview.WebViewLayoutData
import app.metrics.MetricsTracker
import app.resolution.resolve
import app.serialization.ComponentSerializable
import config.AppConfig
import injection.dependencyContainer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.error
import container.api.ArgsBundle
import app.layout3.RedirectionHashProvider
import app.resolution.unwrapInstance
import tracking.ScreenTrackingEvent

class WebViewFragment(dependencies: WebViewLayoutData?) : BaseWebViewFragment<WebViewLayoutData>(dependencies), RedirectionHashProvider {

    /**
     * Passes null dependencies to the base fragment.
     */
    @Deprecated("Use the primary constructor")
    constructor() : this(null)

    // Decodes the serialized layout data with the injected Json instance
    override fun restoreData(serialized: String): WebViewLayoutData {
        // The companion is used only to name the class in the error log.
        val companion = ComponentSerializable.Companion
        val container = dependencyContainer()
        // Resolves Json with no arguments and an empty args bundle, then unwraps the result and
        // casts it.
        val json = unwrapInstance(
            (container as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        // A decoding error is logged with its message and then rethrown, so the caller still sees
        // the failure.
        val decoded = try {
            json.decodeFromString(WebViewLayoutData.serializer(), serialized)
        } catch (e: SerializationException) {
            (dependencyContainer() as AppConfig).logger.error(
                "String decoding of ${companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
        return decoded as WebViewLayoutData
    }

    override fun onResume() {
        super.onResume()
        val container = dependencyContainer()
        // The screen name comes from the layout's analytics and is tracked with the screen type
        // "webview" each time the fragment resumes.
        val screenName = data.analytics.screenName
        container.resolve<MetricsTracker>().track(ScreenTrackingEvent(ScreenViewEvent(screenName, "webview")))
    }

    /**
     * Delegates to the redirection hash stored in the layout data.
     */
    override fun getRedirectionHash(): RedirectionHash = data.redirectionHash
}
