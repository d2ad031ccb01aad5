/*
 * Turns JSON feature parameters into a microsite web-view dialog. parseParams decodes
 * MicrositeData with the container's Json instance. buildDialog then looks the URL up in the
 * Localizer and resolves its placeholders. It keeps the result only if it still matches a web-URL
 * pattern, then wraps it with the analytics and a redirection hash for MicrositeFragment.
 */
package com.allevan.leapmobile.pelvalia.microsite

import androidx.fragment.app.DialogFragment
import container.api.ArgsBundle
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.pelvalia.microsite.ui.MicrositeFragment
import app.serialization.ComponentSerializable
import injection.dependencyContainer as getContainer
import config.AppConfig
import navigation.initializer.AbstractFeatureInitializer
import app.resolution.unwrapInstance
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import localization.Localizer
import localization.lookupOrDefault
import logging.logError
import android.util.Patterns
import app.storage3.UrlPlaceholderResolver

class MicrositeFeature(
    private val urlResolver: UrlPlaceholderResolver,
    private val appConfig: Localizer,
) : AbstractFeatureInitializer<MicrositeData>() {

    override val key: FeatureKey = FEATURE_KEY

    /**
     * Decodes with the Json instance registered in the container rather than a default one, so
     * that instance's settings apply.
     */
    override fun parseParams(params: JsonElement): MicrositeData {
        val companion = ComponentSerializable
        // Resolves the shared Json instance from the container
        val json = unwrapInstance(
            (getContainer() as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        return try {
            json.decodeFromJsonElement(MicrositeData.serializer(), params)
        } catch (e: SerializationException) {
            logError(
                (getContainer() as AppConfig).logger,
                "JsonElement decoding of ${companion.javaClass} went wrong: ${e.message}",
            )
            // Rethrows after logging so the caller still sees the decoding failure.
            throw e
        }
    }

    override fun buildDialog(params: MicrositeData): DialogFragment {
        val url = params.url
        val localizedUrl = appConfig.lookupOrDefault(url)
        val resolvedUrl = urlResolver.resolveUrl(localizedUrl).let {
            // If the resolved string fails Android's web-URL pattern, the raw params.url is used,
            // not localizedUrl.
            if (Patterns.WEB_URL.matcher(it).matches()) it else url
        }
        // The hash comes from params.url, not from resolvedUrl, so it names the request rather
        // than the final address.
        return MicrositeFragment(MicrositeLayoutData(resolvedUrl, params.analytics, createRedirectionHash(params)))
    }

    /**
     * Built from the feature key and the raw parameter URL.
     */
    override fun createRedirectionHash(params: MicrositeData) = RedirectionHash(FEATURE_KEY, params.url)

    companion object {
        val FEATURE_KEY = FeatureKey("Pelvalia.Microsite", 1)
    }
}
