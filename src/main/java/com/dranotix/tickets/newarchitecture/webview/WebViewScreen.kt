/*
 * Hosts an Android WebView inside Compose. The factory builds and configures the view, and the
 * update block loads content from WebViewData, calling loadUrl for a URL or loadDataWithBaseURL
 * for inline data. A NavHostController extension closes the screen by navigating up, or by
 * finishing the host activity when no earlier entry exists.
 */
package com.dranotix.tickets.newarchitecture.webview

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavHostController
import com.dranotix.tickets.common.getActivity
import com.dranotix.tickets.newarchitecture.webview.javascriptinterface.JavascriptInterfaceBridge

@SuppressLint("JavascriptInterface", "SetJavaScriptEnabled")
@Composable
fun WebViewScreen(
    webViewClient: WebViewClient,
    data: WebViewData,
    modifier: Modifier = Modifier,
    javascriptBridges: List<JavascriptInterfaceBridge> = emptyList(),
) {
    // The factory and update lambdas are remembered against their inputs, so a new lambda, and
    // with it a new load, comes only when the client, the bridges or the data change.
    AndroidView(
        factory = remember(webViewClient, javascriptBridges) {
            { context: Context ->
                WebView(context).apply {
                    this.webViewClient = webViewClient
                    clearHistory()
                    settings.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        allowFileAccess = false
                        cacheMode = WebSettings.LOAD_DEFAULT
                    }
                    // Each bridge is exposed to page scripts under its own name, and a repeated
                    // name replaces the earlier object.
                    javascriptBridges.forEach { addJavascriptInterface(it, it.name) }
                }
            }
        },
        modifier = modifier,
        update = remember(data) {
            { webView: WebView ->
                when (data) {
                    is WebViewData.URL -> webView.loadUrl(data.url)
                    is WebViewData.WebData -> webView.loadDataWithBaseURL(
                        data.baseUrl,
                        data.data,
                        data.mimeType,
                        data.encoding,
                        data.historyUrl
                    )
                }
            }
        }
    )
}

fun NavHostController.closeScreen(context: Context, onClose: () -> Unit) {
    // With no earlier entry on the back stack, closing leaves the host activity.
    if (previousBackStackEntry == null) {
        // onClose runs before finish, so the caller acts while the activity is still alive.
        onClose.invoke()
        val activity = context.getActivity()
        // If no activity is found from the context, nothing is finished.
        activity?.finish()
    } else {
        navigateUp()
    }
}
