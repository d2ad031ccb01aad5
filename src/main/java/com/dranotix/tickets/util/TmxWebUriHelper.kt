package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object TmxWebUriHelper {

    fun openWebUriExternal(context: Context, url: String) {
        Log.d("TmxWebUriHelper", "Open URL : $url")
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Without this check, startActivity would throw ActivityNotFoundException when no
            // installed app handles the URL.
            if (resolveActivity(context.packageManager) != null) {
                context.startActivity(this)
            } else {
                Log.d("TmxWebUriHelper", "No External App to Open URL : $url")
            }
        }
    }

    /**
     * Only builds the Intent; the caller must start it.
     */
    fun openWebUriWebView(context: Context, url: String): Intent {
        return Intent(context, SimpleWebView::class.java).apply {
            putExtra("simple_webView_URL", url)
        }
    }

    /**
     * The extra keys must match the ones SimpleWebView reads. The title may be null.
     */
    fun openWebUriWebView(
        context: Context,
        url: String,
        title: String?,
        observeState: Boolean,
        observeTransactionEvent: Boolean
    ): Intent {
        return Intent(context, SimpleWebView::class.java).apply {
            putExtra("simple_webView_URL", url)
            putExtra("simple_webView_TITLE", title)
            putExtra("simple_webView_TOKEN_OBSERVE_STATE", observeState)
            putExtra("simple_webView_OBSERVE_TRANSACTION_EVENT", observeTransactionEvent)
        }
    }
}
