/*
 * Hosts a WebView screen that loads a URL passed in the launching Intent, with a toolbar,
 * back-history navigation, a progress-reporting client and a JavaScript bridge. The companion
 * builds the Intent; openWebWithCookie first stores a token-derived cookie for the host, so the
 * page can read it when it loads. onCreate sets up the page and the bridge only when a URL extra
 * is present, and then listens to MoreTicketActionsFlow until a Close state finishes the activity.
 * The help menu item opens help through an SDK-supplied listener and logs an analytics action.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.CookieManager

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewTmxLoginViewBinding
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.util.getProgressWebViewClient
import com.dranotix.tickets.util.loadPage
import com.dranotix.tickets.util.optionsItemSelected
import com.dranotix.tickets.util.setupHistoryNavigation
import com.dranotix.tickets.util.setupToolbar

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TransferSellOrdersWebView : AppCompatActivity() {

    companion object {
        const val PARAM_URL = "TransferSellOrdersWebViewUrl"
        const val PARAM_TITLE = "TransferSellOrdersWebViewTitle"
        const val EVENT_ID = "TransferSellOrdersWebViewEventId"
        const val TAG = "TransferSellOrdersWebViewTag"

        /**
         * Only reorders its arguments and passes them to newInstance.
         */
        private fun launchWebView(
            eventId: String,
            url: String,
            context: Context
        ): Intent {
            return newInstance(context, url, eventId)
        }

        fun newInstance(context: Context, url: String, eventId: String): Intent {
            val webview = Intent(context, TransferSellOrdersWebView::class.java)
            webview.putExtra(PARAM_URL, url)
            webview.putExtra(EVENT_ID, eventId)
            return webview
        }

        /**
         * The cookie is written only when the token lookup returns a non-blank value. flush()
         * persists it before the returned Intent is started, so the new activity's WebView can
         * send it. The caller must still start the Intent.
         */
        fun openWebWithCookie(
            context: Context,
            host: String,
            url: String,
            cookieName: String,
            eventId: String,
            eventSource: EventSource
        ): Intent = context.run {
            val value = TokenManager.getInstance().getCookieByToken(
                cookieName,
                eventSource
            )
            val cookieManager = CookieManager.getInstance()
            if (value.isNotBlank()) {
                cookieManager.setCookie(host, value)
                cookieManager.flush()
            }
            launchWebView(eventId, url, context)
        }
    }

    /**
     * Inflated on first access, which happens in onCreate through setContentView, so every later
     * binding use sees the same views.
     */
    private val binding by lazy { TicketsViewTmxLoginViewBinding.inflate(layoutInflater) }
    /**
     * Read from the singleton once, on first use; later changes to the singleton's listener are
     * not seen here.
     */
    private val contextMenuListener by lazy { TicketsSDKSingleton.contextMenuListener }

    /**
     * Assigned in setHelpVisibility; reading it before the options menu is created throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mHelpButton: MenuItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.changeStatusBarColor(window, this)
        setContentView(binding.root)
        binding.root.handleEdgeToEdge(binding.ticketsLoginToolbar)

        val dispatchWebView = binding.ticketsLoginWebview
        dispatchWebView.setupHistoryNavigation()

        val url = intent.getStringExtra(PARAM_URL)
        val title = intent.getStringExtra(PARAM_TITLE)
        // With no URL extra, nothing is loaded, no bridge is added and no subscription starts, so
        // the screen stays blank.
        url?.let {
            setupToolbar(
                binding.ticketsLoginToolbar,
                dispatchWebView,
                dispatchWebView.resources.getDrawable(R.drawable.tickets_ic_arrow_back, null),
                title,
                url
            )
            dispatchWebView.loadPage(
                url,
                binding.ticketsDualloginProgress.getProgressWebViewClient()
            )
            // Page scripts reach MoreTicketActionsJSInterface through the global name "Android".
            dispatchWebView.addJavascriptInterface(MoreTicketActionsJSInterface(this), "Android")
            subscribe()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.tickets_menu_experience, menu)
        menu.setHelpVisibility()
        return true
    }

    /**
     * The help branch returns true even when there is no listener or event id, so the tap is
     * always consumed. Other items go to the shared optionsItemSelected handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == R.id.action_help -> {
            if (contextMenuListener != null) {
                val eventId = intent.getStringExtra(EVENT_ID)
                eventId?.let {
                    // If get() yields null, openHelp is skipped, but the analytics event below is
                    // still sent.
                    contextMenuListener?.get()?.openHelp(this, eventId)
                    UserAnalyticsDelegate.handler.sendAnalyticsEvent(
                        UserAnalyticsDelegate.AnalyticsData(UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName)
                    )
                }
            }
            true
        }
        else -> optionsItemSelected(item)
    }

    private fun Menu.setHelpVisibility() {
        mHelpButton = this.findItem(R.id.action_help)
        // The item is visible only when all three checks pass.
        mHelpButton.isVisible = CommonUtils.checkIfTmApp(this@TransferSellOrdersWebView) &&
                DeviceIdUtils.isFrench().not() && TicketsSDKSingleton.canShowHelp
    }

    // Closes the screen once the web view reports that it should be closed.
    private fun subscribe() {
        MoreTicketActionsFlow.moreTicketActionsState.onEach { state ->
            if (state.webViewState is MoreTicketActionsState.WebViewState.Close) {
                // NoneAction is dispatched before finish(), so Close is followed by a neutral
                // event instead of remaining the latest action in the shared flow.
                MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.NoneAction)
                finish()
            }
        }.launchIn(lifecycleScope)
    }
}
