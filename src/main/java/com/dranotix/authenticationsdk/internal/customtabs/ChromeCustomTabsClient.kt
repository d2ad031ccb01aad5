/*
 * Opens a login URL in a Custom Tab styled from the color theme, and tracks the browser connection
 * so one session can be reused. onConnect stores the client and warms it up, onDisconnect clears
 * both client and session, and the session getter creates a session only while a client is held.
 * If showLogin runs before onConnect has been called, the tab is built with a null session.
 */
package com.dranotix.authenticationsdk.internal.customtabs

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.RemoteException

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsSession
import androidx.compose.ui.graphics.toArgb
import androidx.core.graphics.drawable.toBitmap

import com.dranotix.authenticationsdk.R
import com.dranotix.authenticationsdk.TMAuthentication

class ChromeCustomTabsClient(private val colorTheme: TMAuthentication.ColorTheme) :
    CustomTabsConnectionCallback {

    private var customTabsClient: CustomTabsClient? = null
    private var customTabsSession: CustomTabsSession? = null

    /**
     * Tints the bitmap in place: SRC_IN keeps each pixel's alpha but replaces its color, so the
     * icon's shape stays and only its color changes. The same bitmap object is returned, and
     * drawing onto it through a Canvas needs a mutable bitmap.
     */
    private fun changeBitmapColor(oldBitmap: Bitmap, color: Int): Bitmap {
        val paint = Paint()
        val canvas = Canvas(oldBitmap)
        paint.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(oldBitmap, 0f, 0f, paint)
        return oldBitmap
    }

    /**
     * Builds the tab from the current session, which may be null, and tints the close icon with
     * the theme's secondary color. The intent is pinned to packageName. Any exception from parsing
     * or launching is caught, so a failed launch shows nothing and reports nothing to the caller.
     */
    private fun openTab(
        activity: Activity,
        url: String,
        packageName: String = "com.android.chrome"
    ) {
        val toolbarColor = colorTheme.lightColors.primary.toArgb()
        val colorSchemeParams = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(toolbarColor)
            .build()
        val customTabsIntent = CustomTabsIntent.Builder(session).apply {
            setDefaultColorSchemeParams(colorSchemeParams)
            val drawable = activity.resources
                .getDrawable(
                    R.drawable.ic_baseline_arrow_back_24,
                    activity.theme
                )
            val backArrow = changeBitmapColor(drawable.toBitmap(), colorTheme.lightColors.secondary.toArgb())
            setCloseButtonIcon(backArrow)
            setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        }.build()
        try {
            val uri = Uri.parse(url)
            customTabsIntent.intent.apply {
                `package` = packageName
                // Setting flags to 0 clears every flag already on the intent before it is
                // launched.
                flags = 0
            }
            customTabsIntent.launchUrl(activity, uri)
        } catch (e: Exception) {
            // A failed launch is ignored.
        }
    }

    fun showLogin(activity: Activity, url: String, packageName: String) {
        openTab(activity, url, packageName)
    }

    override fun onConnect(client: CustomTabsClient) {
        customTabsClient = client
        try {
            // Passes 0 as the flags value, so no warmup options are requested.
            customTabsClient?.warmup(0L)
        } catch (e: RemoteException) {
            // A failed warmup is ignored.
        }
    }

    override fun onDisconnect() {
        customTabsClient = null
        customTabsSession = null
    }

    /**
     * Whenever no client is connected, the cached session is dropped and null is returned.
     * Otherwise one session is created on first access and reused after that, so a session never
     * outlives its client.
     */
    private val session: CustomTabsSession?
        get() {
            if (customTabsClient == null) {
                customTabsSession = null
            } else if (customTabsSession == null) {
                customTabsSession = customTabsClient?.newSession(null)
            }
            return customTabsSession
        }
}
