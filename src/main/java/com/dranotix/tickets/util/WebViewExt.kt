/*
 * Helpers for activities that host one WebView page under a toolbar. An activity sets its layout
 * with onCreateSimpleWebView, collects the views with getUIComponents, styles the toolbar with
 * setupToolbar and then calls loadPage, often with the client from getProgressWebViewClient so the
 * progress bar follows page loads. getCookieByToken turns a stored access token into a cookie
 * string.
 */
package com.dranotix.tickets.util

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.graphics.toArgb
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

/**
 * Returns "name=token;" only when the event source maps to a backend name with a non-blank access
 * token; otherwise it returns an empty string.
 */
internal fun TokenManager.getCookieByToken(cookieName: String, eventSource: EventSource): String {
    val token = eventSource.toBackendName()?.let { getAccessToken(it) }?.takeIf { it.isNotBlank() }
    return token?.let { getCookieString(cookieName, it) } ?: ""
}

private fun getCookieString(cookieName: String, value: String): String {
    return "$cookieName=$value;"
}

/**
 * Shows the bar when a page starts and hides it once the page is visible, finished or failed, so
 * any one of those callbacks is enough to hide it.
 */
internal fun ProgressBar.getProgressWebViewClient(): WebViewClient {
    return object : WebViewClient() {
        private fun hideProgressBar() {
            if (context != null) {
                visibility = View.INVISIBLE
            }
        }

        override fun onPageCommitVisible(view: WebView?, url: String?) {
            super.onPageCommitVisible(view, url)

            hideProgressBar()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            hideProgressBar()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            if (context != null) {
                visibility = View.VISIBLE
            }
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?,
        ) {
            super.onReceivedError(view, request, error)

            hideProgressBar()
        }

        /**
         * sms and smsto links go to another app through ACTION_SENDTO and return true so the
         * WebView does not load them; every other scheme returns false and loads in the WebView.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val uri = request.url
            val scheme = uri.scheme

            if (scheme.equals("sms", ignoreCase = true) || scheme.equals(
                    "smsto",
                    ignoreCase = true
                )
            ) {
                val intent = Intent(Intent.ACTION_SENDTO, uri)
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app handles the link; the WebView stays on the current page.
                }
                return true
            }

            return false
        }
    }
}

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface")
internal fun WebView.loadPage(url: String, wvClient: WebViewClient = WebViewClient()) {
    // Drops earlier back/forward entries before the new client and URL are set.
    clearHistory()
    webViewClient = wvClient
    // JavaScript and DOM storage are on for the loaded site, local file access is off, and the
    // default cache policy is used.
    settings.apply {
        javaScriptEnabled = true
        domStorageEnabled = true
        allowFileAccess = false
        cacheMode = WebSettings.LOAD_DEFAULT
    }
    loadUrl(url)
}

internal fun AppCompatActivity.setupToolbar(
    toolbar: Toolbar, webView: WebView,
    backIcon: Drawable?, title: String?, url: String,
) {
    // Colours come from the SDK client colours: primary for the bar, onPrimary for the back icon
    // and the title text.
    toolbar.setBackgroundColor(TicketsSDKSingleton.getClientColors().primary.toArgb())

    backIcon?.setColorFilter(
        TicketsSDKSingleton.getClientColors().onPrimary.toArgb(),
        PorterDuff.Mode.SRC_ATOP
    )

    toolbar.navigationIcon = backIcon
    toolbar.setTitleTextColor(TicketsSDKSingleton.getClientColors().onPrimary.toArgb())

    if (!title.isNullOrBlank()) {
        toolbar.title = title
    } else {
        // Needs to show the URL until we receive the title for the web page.
        toolbar.title = url
        // Replaces any chrome client already on the WebView; its only job is to swap the URL for
        // the page title once it arrives.
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                toolbar.title = title
            }
        }
    }

    toolbar.setNavigationOnClickListener { finish() }
    setSupportActionBar(toolbar)
}

internal fun AppCompatActivity.getUIComponents(): SimpleWebViewComponent {
    // checkNotNull throws IllegalStateException if these views are missing, so call this after
    // onCreateSimpleWebView has set the layout.
    val webView = checkNotNull(findViewById<WebView>(R.id.tickets_login_webview))
    val toolbar = checkNotNull(findViewById<Toolbar>(R.id.tickets_login_toolbar))
    val backIcon = resources.getDrawable(R.drawable.tickets_ic_arrow_back)

    val progressBar = checkNotNull(findViewById<ProgressBar>(R.id.tickets_duallogin_progress))
    return SimpleWebViewComponent(webView, toolbar, backIcon, progressBar)
}

internal fun AppCompatActivity.onCreateSimpleWebView() {
    CommonUtils.changeStatusBarColor(window, this)
    setContentView(R.layout.tickets_view_tmx_login_view)
}

internal fun AppCompatActivity.optionsItemSelected(item: MenuItem): Boolean {
    // The toolbar's home item closes the activity; any other item goes to the activity's own
    // handler.
    return if (item.itemId == android.R.id.home) {
        finish()
        true
    } else {
        onOptionsItemSelected(item)
    }
}

/**
 * A back key press steps back by one less than the history size: with three entries the depth is
 * -(3-1) = -2. The event is then consumed; with no history it returns false so the activity
 * handles back.
 */
internal fun WebView.setupHistoryNavigation() {
    setOnKeyListener { v, keyCode, event ->
        if ((keyCode == KeyEvent.KEYCODE_BACK) && this.canGoBack()) {
            val backForwardList = copyBackForwardList()
            val currentIndex = backForwardList.size - 1
            val negativeDepth = -currentIndex
            if (canGoBackOrForward(negativeDepth)) {
                goBackOrForward(negativeDepth)
            }
            return@setOnKeyListener true
        }
        false
    }
}
