/*
 * Holds a web view, toolbar, back icon drawable and progress bar as one value, so they can be
 * passed together.
 */
package com.dranotix.tickets.util

import android.graphics.drawable.Drawable
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar

data class SimpleWebViewComponent(
    val webView: WebView,
    val toolbar: Toolbar,
    val backIcon: Drawable,
    val progressBar: ProgressBar
)
