/*
 * Opens the Ticketmaster Ignite dialog as a navigation feature. JSON parameters are decoded into
 * TicketmasterIgniteData, and that data's analytics supply both the fragment's layout data and the
 * redirection hash. Dialog creation is refused unless the Ticketmaster settings flag is enabled,
 * and only then handed to the base initializer. One feature key in the companion ties together the
 * declared key, the dialog's hash and the standalone hash.
 */
package com.allevan.ticketmaster

import androidx.fragment.app.DialogFragment
import logging.logError
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.ticketmaster.ui.TicketmasterIgniteFragment
import config.AppConfig
import app.storage3.UrlPlaceholderResolver
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import core.AppUtils.getApp
import navigation.initializer.AbstractFeatureInitializer
import navigation.initializer.FeatureInitializerException
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import ticketmastersettings.TicketmasterSettings

class TicketmasterIgniteFeature(val settings: UrlPlaceholderResolver) :
    AbstractFeatureInitializer<TicketmasterIgniteData>() {
    override val key: FeatureKey = igniteFeatureKey

    /**
     * Decoding uses the Json instance resolved from the app container, so its configuration comes
     * from there. A SerializationException is logged and then rethrown, so malformed params still
     * fail the caller.
     */
    override fun parseParams(params: JsonElement): TicketmasterIgniteData {
        val companion = ComponentSerializable.Companion
        val json =
            CoroutineBridge.unwrap(
                getApp().resolveInstance(
                    Json::class,
                    Unit,
                    ArgsBundle(*arrayOf<Any>()),
                ),
            ) as Json
        val decoded =
            try {
                json.decodeFromJsonElement(TicketmasterIgniteData.serializer(), params)
            } catch (e: SerializationException) {
                logError(
                    getApp().logger,
                    "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}",
                )
                throw e
            }
        return decoded
    }

    /**
     * The hash here is built exactly as in createRedirectionHash, from the feature key and the
     * analytics screenName. Changing one without the other would let the two disagree.
     */
    override fun buildDialog(params: TicketmasterIgniteData): DialogFragment =
        TicketmasterIgniteFragment(
            data =
                TicketmasterLayoutData(
                    analytics = params.analytics,
                    redirectionHash =
                        RedirectionHash(
                            featureKey = igniteFeatureKey,
                            identifier = params.analytics.screenName,
                        ),
                ),
        )

    override fun createRedirectionHash(params: TicketmasterIgniteData) =
        RedirectionHash(
            featureKey = igniteFeatureKey,
            identifier = params.analytics.screenName,
        )

    override fun createDialogFragment(element: JsonElement?): DialogFragment {
        // The feature can only be opened while it is enabled in the Ticketmaster settings.
        if (!TicketmasterSettings(settings.projectStore).enabled.get()) throw FeatureInitializerException.InvalidFeatureAction()
        return super.createDialogFragment(element)
    }

    companion object {
        /**
         * This same key is exposed as key and is used in both redirection hashes.
         */
        val igniteFeatureKey = FeatureKey("TicketMaster.Ignite", 1)
    }
}
