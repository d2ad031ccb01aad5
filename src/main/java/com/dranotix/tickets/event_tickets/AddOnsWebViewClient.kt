/*
 * Runs the add-ons web page inside a WebView and decides where its navigations go. If a script is
 * given, each navigation is reloaded with three app-view query parameters added, and the script is
 * run when a page under the "/rokt-psdk-integration/" path finishes loading. With no script,
 * navigations are steered to archticsUrl once, SSO pages may load on their own, and checkout URLs
 * are passed to launchSingleWebView. The init block keeps orderId up to date from
 * EventTicketsAddOnsFlow, and onPageStarted reads it when the page reaches an order URL.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.launch

class AddOnsWebViewClient(
    private val activity: FragmentActivity,
    private val script: String?,
    private val archticsUrl: String?,
    private val launchSingleWebView: (String) -> Unit,
    private val hideProgress: () -> Unit
) : WebViewClient() {

    /**
     * Set to true once the WebView has been sent to, or has reached, archticsUrl. It is never
     * reset, so the one-time redirect in shouldOverrideUrlLoading happens at most once per client.
     */
    private var isRedirected = false
    internal var orderId: String? = null

    init {
        // The collection is tied to the activity's lifecycleScope, so it stops when the activity
        // is destroyed. States other than UpdateOrderId are ignored.
        activity.lifecycleScope.launch {
            EventTicketsAddOnsFlow.moreTicketActionsState.collect {
                if (it is EventTicketsAddOnsState.UpdateOrderId) {
                    orderId = it.orderId
                }
            }
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (url?.contains("/rokt-psdk-integration/") == true
            && script != null && view != null) {
            // hideProgress runs in the evaluation callback, so the progress indicator stays up
            // until the script has returned.
            view.evaluateJavascript(script) {
                hideProgress()
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Both "/order/" and "/orders/" match. The activity always finishes here, and the order is
        // opened only when orderId is non-null and non-empty.
        if (url?.contains("/order/") == true || url?.contains("/orders/") == true) {
            // Close AddOns flow for event
            activity.finish()
            orderId?.let {
                if (it.isNotEmpty()) {
                    // Navigate to single ticket
                    TicketsSDKSingleton.jumpToOrderOrEvent(
                        activity.applicationContext,
                        it
                    )
                }
            }
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean {
        view.let {
            if (script != null) {
                val buildUpon: Uri.Builder? =
                    request.url
                        ?.buildUpon()
                        ?.appendQueryParameter(PLATFORM_KEY, PLATFORM_VALUE)
                        ?.appendQueryParameter(F_APPVIEW_KEY, F_APPVIEW_VALUE)
                        ?.appendQueryParameter(F_APP_KEY, F_APP_VALUE)
                it.loadUrl(buildUpon.toString())
                return true
            } else {
                val newUrl = request.url.toString()
                // The checkout URL opens elsewhere, and this WebView goes back to archticsUrl.
                if (newUrl.contains("/checkout") && archticsUrl != null) {
                    launchSingleWebView(newUrl)
                    it.loadUrl(archticsUrl)
                    return true
                } else if (!isRedirected &&
                    newUrl.contains("sso") && archticsUrl != null && !newUrl.contains(archticsUrl)
                ) {
                    // Returning false lets the WebView load an SSO URL itself, as long as it does
                    // not contain archticsUrl and no redirect has happened yet.
                    return false
                } else if (!isRedirected && newUrl == archticsUrl) {
                    // Reaching archticsUrl directly counts as the redirect and then falls through
                    // to return false.
                    isRedirected = true
                } else if (!isRedirected) {
                    // Any other first navigation is replaced by archticsUrl. Later navigations
                    // skip this branch because the flag is set.
                    hideProgress()
                    archticsUrl?.let {
                        view.loadUrl(it)
                    }
                    isRedirected = true
                    return true
                }
            }
        }

        return false
    }

    companion object {
        private const val PLATFORM_KEY = "platform"
        private const val PLATFORM_VALUE = "android-wv"
        private const val F_APPVIEW_KEY = "f_appview"
        private const val F_APPVIEW_VALUE = "true"
        private const val F_APP_KEY = "f_app"
        private const val F_APP_VALUE = "true"
    }
}
