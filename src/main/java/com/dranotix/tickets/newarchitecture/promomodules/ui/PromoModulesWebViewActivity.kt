/*
 * Shows one URL, passed in through the launching Intent, in a Compose WebViewScreen inside a
 * Scaffold, with a UrlHandlingWebViewClient deciding which links stay in the page. Callers build
 * the Intent with newInstance, whose extra key the url property reads back.
 */
package com.dranotix.tickets.newarchitecture.promomodules.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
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
     * Read on first access during composition; an Intent without the extra makes requireNotNull
     * throw IllegalArgumentException.
     */
    val url by lazy { requireNotNull(intent.getStringExtra(URL_EXTRA_KEY)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webViewClient = UrlHandlingWebViewClient(this)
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
