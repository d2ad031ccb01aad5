package com.allevan.lorroren.webview.data

import com.allevan.core.metrics.ScreenNameAnalytics
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import lm.ApiPayload

/**
 * newWindowMode defaults to null, so payloads without it still decode; url and analytics are
 * required.
 */
@Serializable
data class WebViewData(
    val url: String,
    val newWindowMode: WebViewNewWindowMode? = null,
    val analytics: ScreenNameAnalytics
) : ApiPayload<WebViewData> {

    override fun serializer(): KSerializer<WebViewData> = Companion.serializer()
}
