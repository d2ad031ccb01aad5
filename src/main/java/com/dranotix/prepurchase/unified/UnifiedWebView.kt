/*
 * Lets a WebView that implements this interface tell its page the login status; for any
 * implementer that is not a WebView, forWebView does nothing.
 */
package com.dranotix.prepurchase.unified

import android.webkit.WebView

interface UnifiedWebView {

    fun appviewLoginStatusUpdated(loggedIn: Boolean) = forWebView { webview ->
        UnifiedWebViewUtil.appviewLoginStatusUpdated(webview, loggedIn)
    }

    fun forWebView(action: (WebView) -> Any) {
        (this as? WebView)?.let {
            action(it)
        }
    }
}
