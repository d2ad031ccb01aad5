/*
 * Shows a web page in an activity, taking the URL, title and flags from intent extras, and links
 * script calls from the page to native actions. In onCreate it loads the page, adds the script
 * interfaces, sends an opening event and subscribes to two flows from MoreTicketActionsFlow. SMS
 * data from one flow is stored and then triggers a SEND_SMS permission request. A grant opens a
 * compose screen, and a denial may show a snackbar that asks again. Close states from the other
 * flow finish the activity, and when the observe-state extra is true a close is also reported to
 * WebViewStateFlow.
 */
package com.dranotix.tickets.util

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Telephony
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsViewTmxLoginViewBinding
import com.dranotix.tickets.event_tickets.WebViewStateFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState
import com.dranotix.tickets.newarchitecture.util.handleEdgeToEdge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SimpleWebView : AppCompatActivity() {
    private lateinit var webView: WebView
    /**
     * Read from PARAM_OBSERVE_STATE, defaulting to false; updateWebViewCloseState does nothing
     * unless it is true.
     */
    private var observeCloseState = false
    /**
     * Assigned in onCreate because ActivityResult registration has to happen before the activity
     * is started.
     */
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    private val binding: TicketsViewTmxLoginViewBinding by lazy {
        TicketsViewTmxLoginViewBinding.inflate(layoutInflater)
    }
    /**
     * Set by the SMS flow collector and read by sendSMS after the permission result; while it is
     * null, sendSMS does nothing.
     */
    private var smsData: MoreTicketActionsJSInterface.SmsData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils.changeStatusBarColor(window, this)
        setContentView(binding.root)

        binding.root.handleEdgeToEdge(binding.ticketsLoginToolbar)

        webView = getUIComponents().webView

        webView.setupHistoryNavigation()
        val url = intent.getStringExtra(PARAM_URL)
        val title = intent.getStringExtra(PARAM_TITLE)
        observeCloseState = intent.getBooleanExtra(PARAM_OBSERVE_STATE, false)
        val observeTransactionEvent = intent.getBooleanExtra(PARAM_OBSERVE_TRANSACTION_EVENT, false)
        val toolbar = getUIComponents().toolbar
        val backIcon = getUIComponents().backIcon

        // Without a URL extra, no page, script interface or subscription is set up; only the
        // permission launcher is registered.
        if (url != null) {
            setupToolbar(toolbar, webView, backIcon, title, url)
            webView.loadPage(
                url,
                getUIComponents().progressBar.getProgressWebViewClient()
            )
            // Pages reach this as window.Android; script names are case-sensitive, so the
            // lowercase "android" interface below can exist beside it.
            webView.addJavascriptInterface(MoreTicketActionsJSInterface(this), "Android")
            if (observeTransactionEvent) {
                webView.addJavascriptInterface(AppTransactionJSInterface(this), "android")
            }
            // Runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
            lifecycleScope.launch {
                MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnTransferSellArchticsClicked)
            }
            subscribe()
        }

        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {
                    sendSMS()
                } else {
                    showRequestPermissionRationale()
                }
            }
    }

    /**
     * The toolbar home button reports the close first; the return value still comes from
     * optionsItemSelected.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            updateWebViewCloseState()
        }
        return optionsItemSelected(item)
    }

    /**
     * Opens a compose screen prefilled with the number and the sms_body text, for example
     * "smsto:5551234"; the message is not sent directly from here.
     */
    private fun sendSMS() {
        smsData?.let { data ->
            val defaultSMSPackageName = Telephony.Sms.getDefaultSmsPackage(baseContext)
            val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:${data.phoneNumber}"))

            // With no default SMS app the package stays unset, so any app that handles smsto may
            // answer.
            defaultSMSPackageName?.let { smsIntent.setPackage(it) }

            smsIntent.putExtra("sms_body", data.message)

            // Starting only when a handler resolves avoids an ActivityNotFoundException.
            if (smsIntent.resolveActivity(baseContext.packageManager) != null) {
                startActivity(smsIntent)
            }
        }
    }

    private fun showRequestPermissionRationale() {
        // This is true only after an earlier denial that did not block further prompts; otherwise
        // nothing is shown.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.SEND_SMS)) {
            val snackbar = Snackbar.make(webView, webView.resources.getText(R.string.request_permission_sms), Snackbar.LENGTH_INDEFINITE)
            val okayListener = View.OnClickListener {
                // OK asks again, so the result returns to the same callback registered in
                // onCreate.
                requestPermissionLauncher.launch(android.Manifest.permission.SEND_SMS)
            }
            // The action button shows only when the action text is not empty; a tap runs the listener
            // and dismisses the snackbar.
            snackbar.setAction(R.string.tickets_okay, okayListener)
            snackbar.show()
        }
    }


    /**
     * Both collectors end when lifecycleScope does; each SMS emission replaces smsData and asks
     * for permission again, and an already granted permission goes straight to sendSMS.
     */
    private fun subscribe() {
        MoreTicketActionsFlow.smsDataState.onEach { smsJSInterfaceContent ->
            smsData = smsJSInterfaceContent
            requestPermissionLauncher.launch(android.Manifest.permission.SEND_SMS)

        }.launchIn(lifecycleScope)
        MoreTicketActionsFlow.moreTicketActionsState.onEach { state ->
            when (val localWebViewState = state.webViewState) {
                is MoreTicketActionsState.WebViewState.Start -> { /*Do nothing*/
                }

                is MoreTicketActionsState.WebViewState.StartTransferSell -> {
                    // StartTransferSell is answered by sending the page-started event back through
                    // the same flow.
                    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsPageStarted)
                }

                is MoreTicketActionsState.WebViewState.CloseWithDeeplink -> {
                    // Finishes without notifying WebViewStateFlow and without setting a result.
                    finish()
                }

                is MoreTicketActionsState.WebViewState.Close -> {
                    updateWebViewCloseState()
                    // Result code 5 goes to the caller only on this path.
                    setResult(5)
                    finish()
                }

                MoreTicketActionsState.WebViewState.Idle -> { /*Do nothing*/
                }
            }
        }.launchIn(lifecycleScope)
    }

    private fun updateWebViewCloseState() {
        if (observeCloseState) {
            lifecycleScope.launch {
                WebViewStateFlow.webViewClosed()
            }
        }
    }

    /**
     * Intent extra keys that callers use to configure this screen.
     */
    companion object {
        private const val TAG = "SimpleWebView"
        const val PARAM_URL = "simple_webView_URL"
        const val PARAM_TITLE = "simple_webView_TITLE"
        const val PARAM_OBSERVE_STATE = "simple_webView_TOKEN_OBSERVE_STATE"
        const val PARAM_TOKEN = "simple_webView_TOKEN"
        const val PARAM_OBSERVE_TRANSACTION_EVENT = "simple_webView_OBSERVE_TRANSACTION_EVENT"
    }
}
