/*
 * Feature initializer that turns JSON parameters into WebViewData and then into a WebView dialog.
 * parseParams decodes with the Json instance from the current component context; buildDialog
 * passes the URL through the localizer and placeholder resolver, keeping the raw URL if the result
 * is not a web URL. The redirection hash is built from the raw URL.
 */
package com.allevan.leapmobile.lorroren.webview

import androidx.fragment.app.DialogFragment
import app.storage3.UrlPlaceholderResolver
import logging.logError
import container.api.ArgsBundle
import bridge.CoroutineBridge
import com.allevan.leapmobile.lorroren.navigation.feature.info.FeatureKey
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.webview.data.WebViewData
import com.allevan.leapmobile.lorroren.webview.data.WebViewNewWindowMode
import com.allevan.leapmobile.lorroren.webview.ui.WebViewFragment
import app.serialization.ComponentSerializable
import config.AppConfig
import injection.componentContext as currentComponentContext
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import localization.Localizer
import localization.lookupOrDefault
import navigation.initializer.AbstractFeatureInitializer
import android.util.Patterns as UrlPatterns

class WebViewFeature(
    private val urlNormalizer: UrlPlaceholderResolver,
    private val config: Localizer
) : AbstractFeatureInitializer<WebViewData>() {

    companion object {
        val FEATURE_KEY = FeatureKey("LorroRen.WebView", 1)
    }

    override val key: FeatureKey = FEATURE_KEY

    override fun parseParams(params: JsonElement): WebViewData {
        val owner = ComponentSerializable.Companion
        val json = CoroutineBridge.unwrap(
            currentComponentContext().resolveInstance(Json::class, Unit, ArgsBundle())
        ) as Json
        return try {
            json.decodeFromJsonElement(WebViewData.serializer(), params)
        } catch (e: SerializationException) {
            // A decoding failure is logged and then rethrown, so callers still receive the
            // SerializationException.
            logError(
                (currentComponentContext() as AppConfig).logger,
                "JsonElement decoding of ${owner.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
    }

    /**
     * The url goes first through the localizer, then through the placeholder resolver; if the
     * outcome fails the WEB_URL pattern, the unchanged params.url is used instead, and that value
     * is not checked against the pattern itself.
     */
    override fun buildDialog(params: WebViewData): DialogFragment {
        var dataUrl = params.url
        dataUrl = config.lookupOrDefault(dataUrl)
        dataUrl = urlNormalizer.resolveUrl(dataUrl)
        if (!UrlPatterns.WEB_URL.matcher(dataUrl).matches()) {
            dataUrl = params.url
        }
        // A missing newWindowMode falls back to External.
        return WebViewFragment(
            WebViewLayoutData(
                url = dataUrl,
                newWindowMode = params.newWindowMode ?: WebViewNewWindowMode.External,
                analytics = params.analytics,
                redirectionHash = createRedirectionHash(params)
            )
        )
    }

    /**
     * Built from the raw url, not the resolved one, so the hash stays the same whatever the
     * localizer or resolver return.
     */
    override fun createRedirectionHash(params: WebViewData): RedirectionHash {
        return RedirectionHash(key, params.url)
    }
}
