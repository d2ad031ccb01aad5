/*
 * A serializable data class that describes a web view screen: its URL, new-window mode, analytics
 * screen name and redirection hash. serializer() returns the plugin-generated Companion
 * serializer, so LayoutData users can encode it without naming the concrete type.
 */
package com.allevan.lorroren.webview

import com.allevan.core.metrics.ScreenNameAnalytics
import com.allevan.lorroren.navigation.layout.RedirectionHash
import com.allevan.lorroren.webview.data.WebViewNewWindowMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import wt.LayoutData

@Serializable
data class WebViewLayoutData(
    override val url: String,
    val newWindowMode: WebViewNewWindowMode,
    val analytics: ScreenNameAnalytics,
    val redirectionHash: RedirectionHash
) : LayoutData<WebViewLayoutData> {
    override fun serializer(): KSerializer<WebViewLayoutData> = Companion.serializer()
}
