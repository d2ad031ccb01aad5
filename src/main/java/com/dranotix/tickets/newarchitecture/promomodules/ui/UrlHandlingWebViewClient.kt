package com.dranotix.tickets.newarchitecture.promomodules.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Leaves network URLs to the WebView and opens any other URL in an installed app that handles
 * it, using the given Context; URLs no installed app handles are logged.
 */
internal class UrlHandlingWebViewClient(
    private val context: Context
) : WebViewClient() {
    private companion object {
        const val TAG = "UrlHandlingWebViewClient"
    }

    private fun isAppInstalled(uri: String): Boolean {
        val pm: PackageManager = context.packageManager
        val handled = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).resolveActivity(pm) != null
        if (!handled) {
            SentryLogcatAdapter.d(TAG, "App not found for URL: $uri")
        }
        return handled
    }

    private fun openUrlInExternalApp(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        context.startActivity(intent)
    }

    /**
     * Network URLs return false, so the WebView loads them. Anything else, including null, is
     * consumed and opened externally only when an installed app can handle it.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        return if (url?.let(URLUtil::isNetworkUrl) == true) {
            false
        } else {
            if (url != null) {
                if (isAppInstalled(url)) {
                    openUrlInExternalApp(url)
                }
            }
            true
        }
    }
}
