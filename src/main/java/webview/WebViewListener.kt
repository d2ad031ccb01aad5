/*
 * Declares page callbacks for a web view screen. Each has an empty default, so implementers
 * override only the events they need.
 */
package webview

import android.webkit.WebResourceRequest
import android.webkit.WebView

interface WebViewListener {
    fun onPageStarted(view: WebView) {}

    fun onPageFinished(view: WebView) {}

    fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) {}
}
