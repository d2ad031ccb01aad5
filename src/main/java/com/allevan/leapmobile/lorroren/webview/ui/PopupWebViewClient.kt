package com.allevan.leapmobile.lorroren.webview.ui

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The client of the window a page opens (target=_blank, window.open) when no other app takes the
 * link: the popup shows nothing itself; its first page is loaded in the screen's own web view.
 */
class PopupWebViewClient(private val parentWebView: WebView) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        parentWebView.loadUrl(request.url.toString())
        return true
    }
}
