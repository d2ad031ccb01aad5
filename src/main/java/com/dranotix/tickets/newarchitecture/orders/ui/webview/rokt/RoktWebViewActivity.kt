/*
 * Opens the url from its intent in a WebView below a toolbar built in code, after putting a token
 * cookie into the shared CookieManager. Page script reports a purchased event id through the
 * "android" bridge into eventId. When RoktWebViewClient sees an order page start loading, the
 * activity finishes and, if an id was reported, jumps to that order or event. Layout changes and
 * page loading are posted so they run after the toolbar is added.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.rokt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.graphics.toArgb
import androidx.constraintlayout.widget.ConstraintLayout

import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.databinding.EventTicketsFragmentAddOnsViewBinding
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.util.loadPage

class RoktWebViewActivity : AppCompatActivity(), RoktEventCallback {
    private lateinit var binding: EventTicketsFragmentAddOnsViewBinding
    @Volatile
    private var eventId: String? = null

    /**
     * requireNotNull throws on first access if the activity was started without the extra, so
     * start it through newInstance.
     */
    val url: String by lazy {
        requireNotNull(intent.getStringExtra(URL_EXTRA_KEY))
    }

    /**
     * This runs before the posted page load below, so the first request can carry the SOTC cookie.
     */
    private fun setupTokenCookie() {
        val sotcToken = TokenManager.getInstance().getCookieByToken("SOTC", EventSource.HOST)
        CookieManager.getInstance().setCookie(TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE, sotcToken)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EventTicketsFragmentAddOnsViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupTokenCookie()
        val toolbar = Toolbar(this, null).apply {
            // The generated id is what lets the WebView be constrained below the toolbar.
            id = View.generateViewId()
            setBackgroundColor(TicketsSDKSingleton.getClientColors().primary.toArgb())
            setNavigationIcon(R.drawable.tickets_ic_arrow_back)
            setNavigationOnClickListener {
                finish()
            }
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
        }
        binding.ticketsAddOnsRootView.addView(toolbar)
        // Deferred until the root view's pending work has run, with the toolbar already in the
        // hierarchy.
        binding.ticketsAddOnsRootView.post{
            val webView = binding.ticketsAddOnsWebview
            // MATCH_CONSTRAINT on both axes lets the four constraints size the WebView to the area
            // between the toolbar's bottom and the parent's other edges.
            webView.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ).apply {
                topToBottom = toolbar.id
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            }
            // Page scripts reach this object as android, and their appviewLogPageView calls are
            // what fill eventId.
            webView.addJavascriptInterface(RoktWebViewJSInterface(this@RoktWebViewActivity), "android")
            // On reaching an order page, close and jump to the purchased event if one was reported
            webView.loadPage(url, RoktWebViewClient {
                // An unreported or empty id closes without a jump. applicationContext stays usable
                // after this activity finishes.
                finish()
                eventId?.takeIf { it.isNotEmpty() }?.let { eventId ->
                    TicketsSDKSingleton.jumpToOrderOrEvent(applicationContext, eventId)
                }
            })
        }
    }

    /**
     * Each call overwrites the previous id, so the last id reported before the order page wins.
     */
    override fun onPurchaseEventId(eventId: String) {
        this.eventId = eventId
    }

    companion object {
        private const val URL_EXTRA_KEY = "url_extra"

        fun newInstance(context: Context, url: String): Intent {
            return Intent(context, RoktWebViewActivity::class.java).apply {
                // The extra stored under URL_EXTRA_KEY is what the lazy url property reads.
                putExtra(URL_EXTRA_KEY, url)
            }
        }
    }
}
