/*
 * Hands each page load that starts with a non-null url to the system as an ACTION_VIEW intent, so
 * that another app, such as the default browser, can open it.
 */
package com.allevan.leapmobile.lorroren.webview.ui

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import config.AppConfig
import injection.dependencyContainer
import logging.error

/**
 * An extension of [WebViewClient] capable of launching the external urls
 * in the default browser application
 */
class ExternalIntentWebViewClient(
    private val webView: WebView
) : WebViewClient() {
    override fun onPageStarted(webView: WebView, url: String?, favicon: Bitmap?) {
        // The context used and the view passed to the base class both come from the constructor's
        // web view, not from the callback parameter.
        val safeView = this.webView
        url?.let { safeUrl ->
            kotlin.runCatching {
                // Any failure, such as having no activity that can handle the intent, is logged
                // through the injected logger and not rethrown.
                safeView.context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(safeUrl)
                    )
                )
            }.onFailure { error ->
                (dependencyContainer() as AppConfig).logger.error(
                    "Failed to parse external url",
                    throwable = error
                )
            }
        }
        // The base callback runs whether or not the intent was launched.
        super.onPageStarted(safeView, url, favicon)
    }
}
