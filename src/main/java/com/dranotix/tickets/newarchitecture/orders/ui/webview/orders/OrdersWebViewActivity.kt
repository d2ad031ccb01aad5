/*
 * Hosts a web page in its own activity. Callers build the launching Intent with newInstance, which
 * stores the URL and an optional title as extras, and onCreate reads them back lazily while
 * composing a themed Scaffold. The top bar shows the title when one was given, plus a back arrow
 * that closes the activity. The body is WebViewScreen, which steps back through page history
 * before closing.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.webview.orders

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.res.stringResource
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Modifier
import com.dranotix.tickets.newarchitecture.orders.ui.webview.WebViewScreen
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal class OrdersWebViewActivity : AppCompatActivity() {
    /**
     * Evaluated on first use, during composition; an Intent without the url extra throws
     * IllegalArgumentException at that point instead of loading anything.
     */
    val url: String by lazy {
        intent.getStringExtra(URL_EXTRA_KEY)
            ?: throw IllegalArgumentException("Required value was null.")
    }
    /**
     * Null when no title was passed, which leaves the top bar title slot empty.
     */
    val titleExtra: String? by lazy { intent.getStringExtra(TITLE_EXTRA_KEY) }

    companion object {
        /**
         * Keys shared by newInstance and the lazy readers; changing one side alone breaks the
         * round trip.
         */
        private const val URL_EXTRA_KEY = "url_extra"
        private const val TITLE_EXTRA_KEY = "title_extra"

        fun newInstance(
            context: Context,
            url: String,
            title: String? = null,
        ): Intent {
            return Intent(context, OrdersWebViewActivity::class.java).apply {
                putExtra(URL_EXTRA_KEY, url)
                // A null title is still stored as an extra; getStringExtra then returns null, so
                // titleExtra is null just as if the extra were absent.
                putExtra(TITLE_EXTRA_KEY, title)
            }
        }
    }

    /**
     * The opt-in covers the experimental Material 3 API used by the top bar.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            TicketsSDKTheme {
                // The top bar arrow calls finish() directly. Unlike a system back press, which
                // WebViewScreen routes through page history first, it closes the activity at once
                // no matter how many pages were visited.
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = {
                                titleExtra?.let { title ->
                                    Text(text = title)
                                }
                            },
                            navigationIcon = {
                                IconButton(
                                    onClick = { finish() },
                                    content = {
                                        Icon(
                                            Icons.getChevronLeft(),
                                            stringResource(R.string.orders_screen_webview_go_back),
                                        )
                                    },
                                )
                            },
                            colors =
                                TopAppBarDefaults.topAppBarColors(
                                    containerColor = TicketsSDKTheme.colors.primary,
                                    titleContentColor = TicketsSDKTheme.colors.onPrimary,
                                    navigationIconContentColor = TicketsSDKTheme.colors.onPrimary,
                                    actionIconContentColor = TicketsSDKTheme.colors.onSecondary,
                                ),
                        )
                    },
                ) { paddingValues ->
                    WebViewScreen(
                        url = url,
                        onBackPressed = { finish() },
                        modifier =
                            Modifier
                                .padding(paddingValues = paddingValues),
                    )
                }
            }
        }
    }
}
