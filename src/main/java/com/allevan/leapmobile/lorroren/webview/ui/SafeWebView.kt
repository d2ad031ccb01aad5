/*
 * Web view that rewrites a url passed to loadUrl so that its http: scheme becomes https: before
 * the page loads.
 */
package com.allevan.leapmobile.lorroren.webview.ui

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * Extension of [WebView] that converts `http://` scheme to `https://`.
 */
class SafeWebView : WebView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun loadUrl(url: String) {
        super.loadUrl(if (url.startsWith("http:")) "https:" + url.removePrefix("http:") else url)
    }
}
