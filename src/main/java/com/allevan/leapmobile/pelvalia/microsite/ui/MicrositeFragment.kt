/*
 * Shows the microsite in a fragment built on BaseWebViewFragment. Layout data arrives through the
 * constructor or is decoded back from a string in restoreData. The redirection hash and
 * resume-time tracking both read that data from data, cast to MicrositeLayoutData.
 */
package com.allevan.leapmobile.pelvalia.microsite.ui

import analytics.ScreenViewEvent
import container.api.ArgsBundle
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.webview.ui.BaseWebViewFragment
import com.allevan.leapmobile.pelvalia.microsite.MicrositeLayoutData
import app.metrics.MetricsTracker
import app.resolution.resolve
import app.serialization.ComponentSerializable
import injection.dependencyContainer as getContainer
import config.AppConfig
import app.resolution.unwrapInstance
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import app.layout3.RedirectionHashProvider
import logging.logError
import tracking.ScreenTrackingEvent

class MicrositeFragment : BaseWebViewFragment<MicrositeLayoutData>, RedirectionHashProvider {

    @Deprecated("Use the constructor taking layout data")
    constructor() : super(null)

    constructor(tileSource: MicrositeLayoutData) : super(tileSource)

    /**
     * Returns the hash MicrositeFeature built from the raw parameter URL, not the resolved URL
     * that is shown.
     */
    override fun getRedirectionHash(): RedirectionHash = (data as MicrositeLayoutData).redirectionHash

    /**
     * Decodes a JSON string into layout data using the container's Json instance. On a
     * SerializationException it logs the message and rethrows, so a malformed string still fails
     * the restore.
     */
    override fun restoreData(source: String): MicrositeLayoutData {
        val companion = ComponentSerializable
        // Resolves the shared Json instance from the container
        val json = unwrapInstance(
            (getContainer() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        return try {
            // Expects the JSON shape written by MicrositeLayoutData's generated serializer.
            json.decodeFromString(MicrositeLayoutData.serializer(), source)
        } catch (e: SerializationException) {
            logError(
                (getContainer() as AppConfig).logger,
                "String decoding of ${companion.javaClass} went wrong: ${e.message}",
            )
            throw e
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first display, and pairs the configured screen name
        // with the fixed "pelvalia_microsite" label.
        getContainer().resolve<MetricsTracker>().track(
            ScreenTrackingEvent(
                ScreenViewEvent(
                    (data as MicrositeLayoutData).analytics.screenName,
                    "pelvalia_microsite",
                )
            )
        )
    }
}
