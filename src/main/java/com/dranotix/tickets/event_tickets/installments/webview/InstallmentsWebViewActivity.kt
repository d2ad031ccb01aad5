/*
 * Shows a web page inside a Compose screen with a close button in the top bar, then returns a
 * result to the caller. Callers build the launch intent with newInstance, which stores the URL
 * that the lazy url property reads later. Network links load inside the WebView, and other links
 * are handed to TmxWebUriHelper. The screen closes either from the top bar button or when the page
 * calls the JavaScript bridge, and both paths set RESULT_OK with the should-update extra.
 */
package com.dranotix.tickets.event_tickets.installments.webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Modifier
import androidx.navigation.compose.rememberNavController

import com.dranotix.tickets.newarchitecture.webview.WebViewData
import com.dranotix.tickets.newarchitecture.webview.WebViewScreen
import com.dranotix.tickets.newarchitecture.webview.closeScreen
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import com.dranotix.tickets.util.TmxWebUriHelper

class InstallmentsWebViewActivity : AppCompatActivity() {

    /**
     * Read on first access, which happens inside setContent; launching without the extra that
     * newInstance sets makes requireNotNull throw there.
     */
    val url: String by lazy {
        requireNotNull(intent.getStringExtra(URL_EXTRA_KEY))
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val webViewClient = object : WebViewClient() {
            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // Returning false lets the WebView load http and https links itself; a mailto:
                // link or a null URL takes the else branch instead.
                return if (url != null && URLUtil.isNetworkUrl(url)) {
                    false
                } else {
                    // A non-network link is opened in another app only when some installed
                    // activity can handle it. Otherwise the link is silently dropped.
                    url?.let { checkDeepLink ->
                        TmxWebUriHelper.openWebUriExternal(this@InstallmentsWebViewActivity, checkDeepLink)
                    }
                    // Returning true stops the WebView from loading the link, whether it was
                    // handed off or was null.
                    return true
                }
            }
        }

        setContent {
            // Kept across recompositions and used only by closeScreen in the close button.
            val navController = rememberNavController()
            TicketsSDKTheme {
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = {},
                            navigationIcon = {
                                IconButton(
                                    onClick = {
                                        navController.closeScreen(this@InstallmentsWebViewActivity) {
                                            // The close button always reports that tickets should
                                            // update and sets no toast extra, so a caller reading
                                            // that extra gets null.
                                            val intent = Intent().apply {
                                                putExtra(SHOULD_UPDATE_TICKETS_EXTRA_KEY, true)
                                            }
                                            setResult(Activity.RESULT_OK, intent)
                                        }
                                    }
                                ) {
                                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                                }
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = TicketsSDKTheme.colors.primary,
                                titleContentColor = TicketsSDKTheme.colors.onPrimary,
                                navigationIconContentColor = TicketsSDKTheme.colors.onPrimary,
                                actionIconContentColor = TicketsSDKTheme.colors.onSecondary,
                            ),
                        )
                    }
                ) { paddingValues ->
                    val onClose = { shouldUpdateTickets: Boolean, toastMessage: String ->
                        Intent().apply {
                            // The bridge path forwards both values from the page, already
                            // defaulted by InstallmentsWebViewJSInterface.
                            putExtra(SHOULD_UPDATE_TICKETS_EXTRA_KEY, shouldUpdateTickets)
                            putExtra(TOAST_MESSAGE_EXTRA_KEY, toastMessage)
                            setResult(Activity.RESULT_OK, this)
                            // finish comes after setResult so the caller receives this intent.
                            finish()
                        }
                        Unit
                    }
                    // Scaffold padding keeps the page below the top bar, and the bridge list wires
                    // the page's close call to onClose.
                    WebViewScreen(
                        modifier = Modifier.padding(paddingValues),
                        webViewClient = webViewClient,
                        data = WebViewData.URL(url),
                        javascriptBridges = listOf(InstallmentsWebViewJSInterface(onClose))
                    )
                }
            }
        }
    }

    companion object {
        private const val URL_EXTRA_KEY = "url_extra"
        /**
         * Public so callers can read the result extras set by both close paths.
         */
        const val SHOULD_UPDATE_TICKETS_EXTRA_KEY = "should_update_tickets_extra_key"
        const val TOAST_MESSAGE_EXTRA_KEY = "toast_message_extra_key"

        /**
         * The only place that sets the private URL key, so launching through it is what lets url
         * resolve.
         */
        fun newInstance(context: Context, url: String): Intent {
            return Intent(context, InstallmentsWebViewActivity::class.java).apply {
                putExtra(URL_EXTRA_KEY, url)
            }
        }
    }
}
