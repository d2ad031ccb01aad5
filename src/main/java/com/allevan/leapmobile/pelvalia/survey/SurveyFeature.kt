package com.allevan.leapmobile.pelvalia.survey

import androidx.fragment.app.DialogFragment
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.pelvalia.survey.ui.SurveyFragment
import app.consent.ConsentUtils
import java.io.UnsupportedEncodingException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import localization.Localizer
import logging.LogUtils
import model.JsonModel
import navigation.initializer.AbstractFeatureInitializer
import container.api.ArgsBundle
import app.storage3.UrlPlaceholderResolver
import results.Results
import scope.DefaultAppScope
import util.AppUtils

class SurveyFeature(
    private val urlFormatter: UrlPlaceholderResolver,
    private val settings: Localizer
) : AbstractFeatureInitializer() {
    override fun getKey(): FeatureKey = FEATURE_KEY

    override fun parseParams(params: JsonElement): Any {
        val scope = AppUtils.getApp()
        // Json is resolved from the app scope with no qualifier and no parameters. A
        // non-DefaultAppScope app throws ClassCastException.
        val provider = Results.unwrap(
            (scope as DefaultAppScope).resolveInstance(Json::class, Unit, ArgsBundle(*arrayOf<Any>()))
        ) as Json
        return try {
            provider.decodeFromJsonElement(SurveyData.serializer(), params)
        } catch (serializationException: SerializationException) {

            // The error is logged and then rethrown, so callers still see the failure.
            LogUtils.logError(
                (AppUtils.getApp() as DefaultAppScope).logger,
                "JsonElement decoding of ${JsonModel.Companion.javaClass} went wrong: ${serializationException.message}"
            )

            throw serializationException
        }
    }

    @Throws(UnsupportedEncodingException::class, NoSuchMethodException::class)
    override fun createFragment(params: Any): DialogFragment {
        // params must be what parseParams returned. Any other type throws ClassCastException.
        params as SurveyData
        val configuredUrl = ConsentUtils.lookupOrDefault(settings, params.url)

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

    override fun createRedirectionHash(params: Any): RedirectionHash {
        params as SurveyData
        return RedirectionHash(FEATURE_KEY, params.url)
    }

    companion object {
        val FEATURE_KEY = FeatureKey("Pelvalia.Survey", 1)
    }
}
