/*
 * Shows a web page with a progress spinner inside Compose by inflating the add-ons layout,
 * configuring its WebView and loading the given url once. Visibility of the layout's progress bar
 * follows progressBarVisible on each update pass. A null client falls back to a default
 * WebViewClient.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt

import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout

import com.dranotix.tickets.R

@Composable
fun ExtrasWebView(
    url: String,
    modifier: Modifier = Modifier,
    client: WebViewClient? = null,
    progressBarVisible: MutableState<Boolean>
) {
    // AndroidView calls factory once, when the view is first created, so a url or client passed on
    // a later recomposition does not reach the WebView; update runs again whenever
    // progressBarVisible.value, which it reads, changes.
    AndroidView(
        factory = { context ->
            val layout = LayoutInflater.from(context)
                .inflate(R.layout.event_tickets_fragment_add_ons_view, null) as ConstraintLayout
            val myWebView: WebView = checkNotNull(layout.findViewById(R.id.tickets_add_ons_webview))
            layout.findViewById<ProgressBar>(R.id.progressBar)
            myWebView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = false
                cacheMode = WebSettings.LOAD_DEFAULT
            }
            myWebView.webViewClient = client ?: WebViewClient()
            myWebView.loadUrl(url)

            layout
        },
        update = { view ->
            view.findViewById<ProgressBar>(R.id.progressBar)?.visibility =
                if (progressBarVisible.value) View.VISIBLE else View.GONE
        },
        modifier = modifier.then(Modifier.fillMaxSize().padding(bottom = 56.dp))
    )
}
