/*
 * Web page screen whose layout data is restored from a JSON string through a Koin-provided Json,
 * then read for the redirection hash and for a screen-view event sent on every resume.
 */
package com.allevan.lorroren.webview.ui

import bn.ScreenViewEvent
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.webview.WebViewLayoutData
import dn.EventWrapper
import es.get
import jy.parametersOf
import kotlinx.serialization.SerializationException
import app.serialization.ComponentSerializable
import q70.Json
import u1.trackEvent
import wt.ViewArguments

class WebViewFragment(arguments: ViewArguments? = null) : BaseWebViewFragment(arguments), org.koin.core.component.KoinComponent {

    override fun restoreData(data: String): ComponentSerializable<WebViewLayoutData> {
        val json: Json = get(parameters = { parametersOf() })

        return try {
            json.decodeFromString(WebViewLayoutData.serializer(), data)
        } catch (ex: SerializationException) {
            getKoin().logger.e { "String decoding of ${ComponentSerializable.javaClass} went wrong: ${ex.message}" }
            throw ex
        }
    }

    /**
     * The cast assumes data holds a WebViewLayoutData; any other type throws here.
     */
    override fun getRedirectionHash(): RedirectionHash? = (data as WebViewLayoutData).redirectionHash

    override fun onResume() {
        super.onResume()

        getKoin().trackEvent(EventWrapper(ScreenViewEvent((data as WebViewLayoutData).analytics.screenName, ARG_WEBVIEW)))
    }

    companion object {
        /**
         * Screen type sent with each screen-view event.
         */
        private const val ARG_WEBVIEW = "webview"
    }
}
