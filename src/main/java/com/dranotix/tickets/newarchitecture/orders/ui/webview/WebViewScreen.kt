/*
 * Shows a web page in Compose by wrapping an Android WebView in AndroidView, and sends system back
 * presses through the page history. The factory-built view is kept in remembered state so the back
 * handler can reach it. The update step loads the URL, and onBackPressed runs only once the
 * history is empty.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebViewScreen(
    url: String,
    onBackPressed: () -> Unit,
    client: WebViewClient? = null,
    modifier: Modifier = Modifier,
) {
    // Null until the AndroidView factory runs; remember keeps one holder across recompositions, so
    // the factory and the back handler share the same reference.
    val webView = remember { mutableStateOf<WebView?>(null) }

    BackHandler {
        handleBackPress(onBackPressed, webView)
    }

    AndroidView(
        factory = { context ->
            createWebView(client, webView, context)
        },
        modifier = modifier,
        update = {
            loadPage(it, url)
        },
    )
}

private fun readWebView(webViewState: MutableState<WebView?>): WebView? {
    return webViewState.value
}

private fun storeWebView(webViewState: MutableState<WebView?>, view: WebView?) {
    webViewState.value = view
}

// Goes back in the web view history first and only leaves the screen when there is none.
private fun handleBackPress(
    onBackPressed: () -> Unit,
    webViewState: MutableState<WebView?>,
) {
    // With no view yet, the safe call yields null, and null == true is false, so a back press
    // before creation goes straight to onBackPressed.
    if (readWebView(webViewState)?.canGoBack() == true) {
        readWebView(webViewState)?.goBack()
    } else {
        onBackPressed.invoke()
    }
}

private fun createWebView(
    client: WebViewClient?,
    webViewState: MutableState<WebView?>,
    context: Context,
): WebView {
    return WebView(context).apply {
        settings.javaScriptEnabled = true
        // Without any client, WebView hands link navigation to other apps, so a plain
        // WebViewClient keeps pages inside this view when the caller passes none.
        webViewClient = client ?: WebViewClient()

        settings.apply {
            loadWithOverviewMode = true
            useWideViewPort = true
            setSupportZoom(true)
            domStorageEnabled = true
        }

        // Publishes the new view to shared state so handleBackPress can query its history.
        storeWebView(webViewState, this)
    }
}

private fun loadPage(
    webView: WebView,
    url: String,
) {
    webView.loadUrl(url)
}
