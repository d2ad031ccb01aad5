/*
 * Calls onClose whenever a page starts loading whose URL contains "/order/" or "/orders/"; a null
 * URL or any other URL does nothing.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

class RoktWebViewClient(private val onClose: () -> Unit) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // For example, ".../orders/42" matches, and every further matching page start calls
        // onClose again.
        if (url !== null && url.contains("/order/") || url !== null && url.contains("/orders/")) {
            onClose()
        }
    }
}
