/*
 * Models the two kinds of content a WebView can show: a remote URL, or inline data with optional
 * base URL, MIME type, encoding and history URL.
 */
package com.dranotix.tickets.newarchitecture.webview

sealed class WebViewData {
    data class WebData(val baseUrl: String? = null, val data: String, val mimeType: String? = null, val encoding: String? = null, val historyUrl: String? = null) : WebViewData()
    data class URL(val url: String) : WebViewData()
}
