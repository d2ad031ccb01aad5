/*
 * Serializable description of one web view screen, holding the url to open, an optional new-window
 * mode and the analytics for the screen.
 */
package com.allevan.leapmobile.lorroren.webview.data

import com.allevan.leapmobile.core.metrics.ScreenNameAnalytics
import app.serialization.ComponentSerializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class WebViewData(
    val url: String,
    val newWindowMode: WebViewNewWindowMode? = null,
    val analytics: ScreenNameAnalytics,
) : ComponentSerializable<WebViewData> {
    /**
     * Returns the generated serializer, so the generic component serialization can encode this
     * type.
     */
    override fun serializer(): KSerializer<WebViewData> = WebViewData.serializer()
}
