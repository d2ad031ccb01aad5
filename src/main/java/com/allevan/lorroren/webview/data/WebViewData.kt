/*
 * Describes a web page to open: its address, an optional new-window mode and screen analytics,
 * serialized as a component.
 */
package com.allevan.lorroren.webview.data

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import app.serialization.ComponentSerializable

@Serializable
data class WebViewData(
    val url: String,
    val newWindowMode: WebViewNewWindowMode? = null,
    val analytics: ScreenNameAnalytics
) : ComponentSerializable<WebViewData> {

    /**
     * Returns the plugin-generated serializer for this class.
     */
    override fun serializer(): KSerializer<WebViewData> = Companion.serializer()
}
