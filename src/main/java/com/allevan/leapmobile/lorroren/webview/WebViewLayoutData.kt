package com.allevan.leapmobile.lorroren.webview

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import com.allevan.leapmobile.lorroren.navigation.layout.RedirectionHash
import com.allevan.leapmobile.lorroren.webview.data.WebViewNewWindowMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import map.overlay.TileSource

/**
 * Layout data for a WebView screen.
 *
 * @property url The URL to be loaded in the WebView
 * @property newWindowMode How pages that open a new window are handled
 * @property analytics The screen name data for analytics tracking
 * @property redirectionHash The redirection hash of this page
 */
@Serializable
data class WebViewLayoutData(
    override val url: String,
    val newWindowMode: WebViewNewWindowMode,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash
) : TileSource<WebViewLayoutData> {

    /**
     * Returns the generated serializer, so code holding only the TileSource type can still encode
     * or decode this class.
     */
    override fun serializer(): KSerializer<WebViewLayoutData> {
        return WebViewLayoutData.serializer()
    }
}
