/*
 * Turns JSON params into the tickets scan dialog. parseParams decodes them into ObroRelData with
 * the Json instance resolved from the app, and logs and rethrows decode errors. buildDialog and
 * createRedirectionHash both cast their argument back to ObroRelData, so they need the result of
 * parseParams. buildDialog asks the factory for a provider, then hands ObroRelFragment an
 * ObroRelLayoutData whose RedirectionHash pairs FEATURE_KEY with provider.key.name.
 */
package com.allevan.leapmobile.ticketing.ticketsscan

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.ticketing.ticketsscan.ui.ObroRelFragment
import app.serialization.ComponentSerializable
import config.AppConfig
import core.AppUtils
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import logging.logError
import bridge.CoroutineBridge
import navigation.initializer.AbstractFeatureInitializer
import container.api.ArgsBundle
import ticketing.provider.TicketProviderFactory

class ObroRelFeature(
    private val handler: TicketProviderFactory,
) : AbstractFeatureInitializer<Any>() {

    override val key: FeatureKey = FEATURE_KEY

    override fun parseParams(params: JsonElement): Any {
        // Resolves the shared Json instance and decodes the params, logging decoding failures
        val companion = ComponentSerializable.Companion
        // Json is resolved with no arguments, so an empty bundle is passed.
        val args = arrayOf<Any>()
        // The resolved value is cast to Json; a value of any other type throws ClassCastException.
        val json = CoroutineBridge.unwrap(
            (AppUtils.getApp() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*args)),
        ) as Json
        val decoded = try {
            json.decodeFromJsonElement(ObroRelData.serializer(), params)
        } catch (e: SerializationException) {
            (AppUtils.getApp() as AppConfig).logger.logError(
                "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}",
            )
            // Rethrowing after the log keeps decode failures visible to the caller instead of
            // returning a partial value.
            throw e
        }
        return decoded
    }

    @Throws(NoSuchMethodException::class)
    override fun buildDialog(params: Any): DialogFragment {
        // params must be the ObroRelData produced by parseParams; any other type throws
        // ClassCastException.
        val data = params as ObroRelData
        val provider = data.provider

        // The created provider is not kept; the fragment receives only the TicketProviderInfo.
        handler.createProvider(provider)

        return ObroRelFragment(
            ObroRelLayoutData(
                provider = provider,
                featureLink = data.featureLink,
                images = data.images,
                ticketBackgroundColor = data.ticketBackgroundColor,
                analytics = data.analytics,
                redirectionHash = RedirectionHash(FEATURE_KEY, provider.key.name),
            ),
        )
    }

    /**
     * Gives the same hash that buildDialog embeds in the layout data for equal params.
     */
    override fun createRedirectionHash(params: Any): RedirectionHash {
        // Params other than ObroRelData throw ClassCastException here too.
        val provider = (params as ObroRelData).provider

        return RedirectionHash(key, provider.key.name)
    }

    companion object {
        val FEATURE_KEY = FeatureKey("Ticketing.TicketsScan", 1)
    }
}
