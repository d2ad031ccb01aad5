package com.dranotix.tickets.util

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The web page's transaction bridge, added as "android" to a [SimpleWebView] opened to observe
 * transaction events (the order upgrade page). A transaction the page reports means the order
 * was changed: [AppTransactionJSInterfaceFlow] carries that to the tickets list, which then shows
 * its upgrade message.
 */
class AppTransactionJSInterface(private val activity: AppCompatActivity) {

    @JavascriptInterface
    fun appviewTransactionEvent(json: String) {
        // Called on a WebView background thread; the flow is updated in the activity's scope.
        activity.lifecycleScope.launch {
            AppTransactionJSInterfaceFlow.orderUpgraded(true)
        }
    }
}
