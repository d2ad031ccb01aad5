/*
 * Shows an editorial page in the base web view and adds three things on top of it: it turns a
 * saved JSON string back into layout data, reports a screen view, and gives navigation its
 * redirection hash. The layout data is read through the inherited data property. The Json instance
 * used for decoding comes from the dependency container, not from a field.
 */
package com.allevan.leapmobile.lorroren.editorial.ui

import analytics.ScreenViewEvent
import app.layout3.RedirectionHashProvider
import app.metrics.MetricsTracker
import app.resolution.resolve
import app.resolution.unwrapInstance
import app.serialization.ComponentSerializable
import com.allevan.leapmobile.lorroren.editorial.EditorialPageLayoutData
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.webview.ui.BaseWebViewFragment
import container.api.ArgsBundle
import injection.dependencyContainer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import logging.error
import tracking.ScreenTrackingEvent

/**
 * An editorial page: the web view showing the content's page file.
 */
class EditorialPageFragment(data: EditorialPageLayoutData?) :
    BaseWebViewFragment<EditorialPageLayoutData>(data), RedirectionHashProvider {

    /**
     * This form gives the base class null layout data.
     */
    @Deprecated("Use the primary constructor")
    constructor() : this(null)

    override fun restoreData(value: String): EditorialPageLayoutData {
        // Resolves the Json binding with a Unit key and empty arguments, unwraps it and casts it,
        // so a binding of another type fails here with a ClassCastException.
        val json = unwrapInstance(dependencyContainer().resolveInstance(Json::class, Unit, ArgsBundle())) as Json
        return try {
            json.decodeFromString(EditorialPageLayoutData.serializer(), value)
        } catch (e: SerializationException) {
            // Logged, then rethrown: a restore of broken data still fails.
            dependencyContainer().logger.error(
                "String decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, like the other screens.
        dependencyContainer().resolve<MetricsTracker>()
            .track(ScreenTrackingEvent(ScreenViewEvent(data.analytics.screenName, "editorial_page")))
    }

    /**
     * The hash is read straight from the current layout data on each call.
     */
    override fun getRedirectionHash(): RedirectionHash = data.redirectionHash
}
