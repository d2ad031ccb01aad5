/*
 * Web-view fragment for a microsite whose data is a MicrositeLayoutData. It rebuilds that data
 * from JSON with the container's Json, and builds a MicrositeWebviewClient from container-resolved
 * dependencies plus the shared CookieManager. It exposes the payload's redirection hash and
 * records a screen view on each resume.
 */
package com.allevan.pelvalia.microsite.ui

import android.webkit.CookieManager
import android.webkit.WebViewClient
import callbacks.FragmentCallbacks
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.webview.ui.BaseWebViewFragment
import com.allevan.pelvalia.microsite.MicrositeLayoutData
import di.Scope
import events.Event
import injection.currentContainer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import links.LinkHandler
import network.NetworkClient
import container.api.ArgsBundle
import app.serialization.ComponentSerializable
import redirection.RedirectionHashProvider
import bridge.CoroutineBridge.unwrap
import screens.ScreenView
import support.logError
import tracking.trackEvent
import weblayout.WebLayoutData
import webview.MicrositeWebviewClient
import webview.WebViewConfig

public class MicrositeFragment : BaseWebViewFragment, RedirectionHashProvider {

    @Deprecated("For framework instantiation only")
    public constructor() : super(null)

    public constructor(data: WebLayoutData<*>) : super(data)

    /**
     * Unchecked cast: this fails at runtime if the fragment holds any other WebLayoutData or none.
     */
    override val redirectionHash: RedirectionHash
        get() = (getData() as MicrositeLayoutData).redirectionHash

    override fun restoreData(serialized: String): ComponentSerializable<*> {
        // Used only to name a class in the error log, not the type being decoded.
        val payloadCompanion = ComponentSerializable.Companion
        val json = unwrap(
            (currentContainer() as Scope).resolveInstance(Json::class, Unit, ArgsBundle(*emptyArray<Any>()))
        ) as Json
        // Always decodes as MicrositeLayoutData; a SerializationException is logged via the
        // container's logger and then rethrown, so callers still see the failure.
        val decoded = try {
            json.decodeFromString(MicrositeLayoutData.serializer(), serialized)
        } catch (e: SerializationException) {
            (currentContainer() as Scope).logger.logError(
                "String decoding of ${payloadCompanion.javaClass} went wrong: ${e.message}"
            )
            throw e
        }
        return decoded
    }

    override fun createWebViewClient(): WebViewClient {
        val callbacks = FragmentCallbacks(this, 6)
        val networkClient = unwrap(
            (currentContainer() as Scope).resolveInstance(NetworkClient::class, Unit, ArgsBundle(*emptyArray<Any>()))
        ) as NetworkClient
        val webViewConfig = unwrap(
            (currentContainer() as Scope).resolveInstance(WebViewConfig::class, Unit, ArgsBundle(*emptyArray<Any>()))
        ) as WebViewConfig
        // The process-wide Android cookie store, shared with every WebView in the app.
        val cookieManager = CookieManager.getInstance()
        val linkHandler = unwrap(
            (currentContainer() as Scope).resolveInstance(LinkHandler::class, Unit, ArgsBundle(*emptyArray<Any>()))
        ) as LinkHandler
        return MicrositeWebviewClient(callbacks, networkClient, webViewConfig, cookieManager, linkHandler)
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, not just the first display, tagged with the payload's screen name
        // and a fixed pelvalia_microsite label.
        trackEvent(
            currentContainer(),
            Event(ScreenView((getData() as MicrositeLayoutData).analytics.screenName, "pelvalia_microsite"))
        )
    }
}
