/*
 * Shows a web page in its own screen, taking the URL and toolbar title from the launch intent's
 * extras. Shared helpers set up the toolbar, back-history navigation and a progress bar while the
 * page loads. The page can call into the app through a JavaScript interface registered under the
 * name "Android". The screen also listens to a shared state flow and finishes itself when that
 * state asks the web view to close.
 */
package com.dranotix.tickets.moreticketactions

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.databinding.TicketsViewTmxLoginViewBinding
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState.WebViewState
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.getProgressWebViewClient
import com.dranotix.tickets.util.getUIComponents
import com.dranotix.tickets.util.loadPage
import com.dranotix.tickets.util.onCreateSimpleWebView
import com.dranotix.tickets.util.optionsItemSelected
import com.dranotix.tickets.util.setupHistoryNavigation
import com.dranotix.tickets.util.setupToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MoreTicketActionsWebView: AppCompatActivity() {
    /**
     * Inflated lazily on first use, which happens when onCreate calls setContentView.
     */
    private val binding by lazy { TicketsViewTmxLoginViewBinding.inflate(layoutInflater) }

    /**
     * Assigned in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView

    companion object {
        /**
         * Callers must put this key on the launch intent, because onCreate force-unwraps the URL.
         */
        const val PARAM_URL = "more_ticket_actions_webView_URL"
        const val PARAM_TITLE = "more_ticket_actions_webView_TITLE"
        private const val TAG = "MoreTicketActionsWebView"
    }

    private fun subscribe() {
        // lifecycleScope cancels this collection when the activity is destroyed.
        lifecycleScope.launch {
            // collectLatest drops work on an older state when a newer one arrives.
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest {
                when (it.webViewState) {
                    WebViewState.Close -> {
                        finish()
                    }
                    is WebViewState.CloseWithDeeplink -> {
                        finish()
                    }

                    else -> {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSimpleWebView()

        CommonUtils.changeStatusBarColor(window, this@MoreTicketActionsWebView)
        setContentView(binding.root)
        binding.root.handleEdgeToEdge()
        webView = getUIComponents().webView
        webView.setupHistoryNavigation()

        // A missing extra gives null here, and url!! below then throws NullPointerException.
        val url = intent.getStringExtra(PARAM_URL)
        val title = intent.getStringExtra(PARAM_TITLE)
        val toolbar = getUIComponents().toolbar
        val backButton = getUIComponents().backIcon
        // Configure toolbar
        setupToolbar(toolbar, webView, backButton, title, url!!)

        // Load the page
        webView.loadPage(url, getUIComponents().progressBar.getProgressWebViewClient())
        //Hook a JavaScriptInterface.
        webView.addJavascriptInterface(MoreTicketActionsJSInterface(this@MoreTicketActionsWebView), "Android")

        // Subscribing comes last, after the page and the JavaScript bridge are already set up.
        subscribe()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The shared helper's result tells the framework whether it handled the item.
        return optionsItemSelected(item)
    }

}
