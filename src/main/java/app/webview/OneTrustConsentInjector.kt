/*
 * Runs a JavaScript string from OneTrustIdentity in a WebView at three navigation callbacks: URL
 * override, page start and page finish. Each callback fetches the script again, evaluates it only
 * when it is non-null, and passes no result callback, so nothing it returns is used. The debug
 * line is logged even when no script was run.
 */
package app.webview

import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.onetrust.OneTrustIdentity
import logging.debug
import app.util.Logger2
import webview.WebViewListener

class OneTrustConsentInjector : WebViewListener {
    private val scriptProvider: OneTrustIdentity
    private val logger: Logger2

    override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest) {
        // Asking for the script on every event means one that is null now is still picked up on a
        // later navigation.
        val nativeObject = scriptProvider.getIdentifier()
        if (nativeObject != null) {
            webView.evaluateJavascript(nativeObject, null)
        }
        logger.debug("OneTrust consent injected on url loading")
    }

    override fun onPageFinished(webView: WebView) {
        val nativeObject = scriptProvider.getIdentifier()
        if (nativeObject != null) {
            webView.evaluateJavascript(nativeObject, null)
        }
        logger.debug("OneTrust consent injected on page finish")
    }

    override fun onPageStarted(webView: WebView) {
        val nativeObject = scriptProvider.getIdentifier()
        if (nativeObject != null) {
            webView.evaluateJavascript(nativeObject, null)
        }
        logger.debug("OneTrust consent injected on page start")
    }

    constructor(oneTrustIdentifier: OneTrustIdentity, logger: Logger2) {
        this.scriptProvider = oneTrustIdentifier
        this.logger = logger
    }
}
