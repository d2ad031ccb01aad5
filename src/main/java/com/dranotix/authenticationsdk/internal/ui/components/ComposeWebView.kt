/*
 * Hosts an Android WebView in Compose with JavaScript and DOM storage on and file access off, then
 * loads the given url. When cookie clearing is requested, loading waits on a remembered flag set
 * by the cookie-removal callback. Because update reads that flag, the change makes update run
 * again and load the page.
 */
package com.dranotix.authenticationsdk.internal.ui.components

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun ComposeWebView(
    context: android.content.Context,
    url: String,
    shouldClearCookies: Boolean = false,
    client: WebViewClient? = null,
) {
    // Starts true when no clearing is requested, so the first update loads at once. With
    // shouldClearCookies true it starts false, blocking loads until the callback below sets it.
    val cookiesCleared = remember { mutableStateOf(!shouldClearCookies) }
    // The factory builds the WebView once, and update runs after it and again on later
    // recompositions, calling loadUrl with the current url once any requested cookie
    // clearing has finished.
    AndroidView(
        factory = { ctx: Context ->
            WebView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.allowFileAccess = false

                if (shouldClearCookies) {
                    val cookieManager = CookieManager.getInstance()
                    // The client is only attached once cookies are cleared
                    cookieManager.removeAllCookies {
                        // Runs inside the removal callback, so caching is off and history, cache
                        // and form data are wiped before any page can load.
                        settings.cacheMode = WebSettings.LOAD_NO_CACHE
                        clearHistory()
                        clearCache(true)
                        clearFormData()

                        client?.let { setWebViewClient(it) }
                        cookiesCleared.value = true
                    }
                } else {
                    client?.let { setWebViewClient(it) }
                }
            }
        },
        update = {
            if (cookiesCleared.value) {
                it.loadUrl(url)
            }
        }
    )

}
