/*
 * A WebView, built from layout XML through its two constructors, that rewrites addresses passed to
 * loadUrl before loading them.
 */
package com.allevan.lorroren.webview.ui

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class SafeWebView : WebView {

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    // Forces plain HTTP links onto HTTPS.
    override fun loadUrl(url: String) {
        val safeUrl = if (url.startsWith("http:")) "https:" + url.removePrefix("http:") else url
        super.loadUrl(safeUrl)
    }
}
