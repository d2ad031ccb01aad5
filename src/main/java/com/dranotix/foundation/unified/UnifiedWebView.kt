package com.dranotix.foundation.unified

import android.webkit.WebView

/**
 * This interface is implemented by a WebView and has default implementations.
 */
interface UnifiedWebView {
    fun appviewLoginStatusUpdated(loggedIn: Boolean) {
        forWebView { UnifiedWebViewUtil.appviewLoginStatusUpdated(it, loggedIn) }
    }

    /**
     * Does nothing when the implementer is not a WebView.
     */
    fun forWebView(action: (WebView) -> Any) {
        if (this is WebView) action(this)
    }
}
