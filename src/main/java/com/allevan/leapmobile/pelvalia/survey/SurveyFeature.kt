/*
 * Runs the survey as a dialog feature. parseParams decodes SurveyData with the app's Json
 * instance, and buildDialog turns it into a SurveyFragment whose layout data carries the
 * localized, placeholder-resolved URL. Both buildDialog and createRedirectionHash key the hash on
 * FEATURE_KEY and the raw params.url, so the same params always give equal hashes.
 */
package com.allevan.leapmobile.pelvalia.survey

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.pelvalia.survey.ui.SurveyFragment
import java.io.UnsupportedEncodingException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import localization.Localizer
import localization.lookupOrDefault
import logging.logError
import app.serialization.ComponentSerializable
import config.AppConfig
import app.resolution.unwrapInstance
import navigation.initializer.AbstractFeatureInitializer
import container.api.ArgsBundle
import app.storage3.UrlPlaceholderResolver
import core.AppUtils

class SurveyFeature(
    private val urlFormatter: UrlPlaceholderResolver,
    private val settings: Localizer
) : AbstractFeatureInitializer<SurveyData>() {
    override val key: FeatureKey = FEATURE_KEY

    /**
     * Json is resolved again on every call rather than cached.
     */
    override fun parseParams(params: JsonElement): SurveyData {
        val scope = AppUtils.getApp()
        // Json is resolved from the app scope with no qualifier and no parameters. A
        // non-AppConfig app throws ClassCastException.
        val provider = unwrapInstance(
            (scope as AppConfig).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))
        ) as Json
        return try {
            // A missing url or analytics, or a field of the wrong type, raises
            // SerializationException here.
            provider.decodeFromJsonElement(SurveyData.serializer(), params)
        } catch (serializationException: SerializationException) {

            logError(
                (AppUtils.getApp() as AppConfig).logger,
                "JsonElement decoding of ${ComponentSerializable.Companion.javaClass} went wrong: ${serializationException.message}"
            )

            // The exception is rethrown after logging, so the caller still sees the decode
            // failure.
            throw serializationException
        }
    }

    @Throws(UnsupportedEncodingException::class, NoSuchMethodException::class)
    override fun buildDialog(params: SurveyData): DialogFragment {
        // params.url is looked up as a localization key before its placeholders are resolved.
        val configuredUrl = settings.lookupOrDefault(params.url)

        // A null flag becomes false. The hash keeps the unresolved params.url, so it matches
        // createRedirectionHash even when localization or placeholders change the final URL.
        val layoutData =
            SurveyWebViewLayoutData(
                url = urlFormatter.resolveUrl(configuredUrl),
                closeWebviewOnCompletion = params.closeWebviewOnCompletion ?: false,
                analytics = params.analytics,
                redirectionHash = RedirectionHash(FEATURE_KEY, params.url)
            )
        return SurveyFragment(
            layoutData
        )
    }

    override fun createRedirectionHash(params: SurveyData): RedirectionHash {
        return RedirectionHash(FEATURE_KEY, params.url)
    }

    companion object {
        /**
         * Shared by the registration in SurveyAssembly and by every redirection hash built in this
         * class.
         */
        val FEATURE_KEY = FeatureKey("Pelvalia.Survey", 1)
    }
}
