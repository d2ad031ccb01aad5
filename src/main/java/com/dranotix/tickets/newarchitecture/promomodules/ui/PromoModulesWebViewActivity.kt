package com.dranotix.tickets.newarchitecture.promomodules.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.ui.Modifier
import com.dranotix.tickets.newarchitecture.webview.WebViewData
import com.dranotix.tickets.newarchitecture.webview.WebViewScreen

/**
 * @suppress
 */
internal class PromoModulesWebViewActivity : AppCompatActivity() {
    companion object {
        private const val URL_EXTRA_KEY = "url_extra"

        /**
         * The url extra is required: reading url throws if it is missing.
         */
        fun newInstance(
            context: Context,
            url: String
        ): Intent = Intent(
            context,
            PromoModulesWebViewActivity::class.java
        ).apply {
            putExtra(URL_EXTRA_KEY, url)
        }
    }

    /**
     * Read on first access; requireNotNull throws IllegalArgumentException when the activity was
     * started without the url extra.
     */
    val url by lazy { requireNotNull(intent.getStringExtra(URL_EXTRA_KEY)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webViewClient = object : WebViewClient() {
            private fun isAppInstalled(uri: String): Boolean {
                val pm: PackageManager = packageManager
                return try {
                    // resolveActivity returns null when no installed app handles the uri; that is
                    // mapped to false.
                    Intent(Intent.ACTION_VIEW, Uri.parse(uri)).resolveActivity(pm) != null
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            }

            private fun openUrlInExternalApp(url: String) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }

            @Deprecated("Deprecated in Java")
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // Only http/https URLs return false, so the WebView loads them itself. Every other
                // URL, and null, is consumed by returning true and opened externally only when an
                // installed app can handle it.
                return if (url?.let(URLUtil::isNetworkUrl) == true) {
                    false
                } else {
                    if (url != null) {
                        if (isAppInstalled(url)) {
                            openUrlInExternalApp(url)
                        }
                    }
                    true
                }
            }
        }
        setContent {
            Scaffold { paddingValues ->
                WebViewScreen(
                    webViewClient,
                    WebViewData.URL(url),
                    Modifier.padding(paddingValues),
                )
            }
        }
    }
}
