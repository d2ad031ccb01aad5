package com.dranotix.mobile.discovery.unified

import android.webkit.WebView

/**
 * UnifiedWebView is an interface to be implemented on a WebView.
 * This interface provides access to update the login status.
 */
interface UnifiedWebView {

    fun appviewLoginStatusUpdated(loggedIn: Boolean) {
        forWebView {
            UnifiedWebViewUtil.appviewLoginStatusUpdated(it, loggedIn)
        }
    }

    /**
     * Does nothing unless the implementer is itself a WebView. The action's result is ignored.
     */
    fun forWebView(action: (WebView) -> Any) {
        if (this is WebView) {
            action(this)
        }
    }
}
