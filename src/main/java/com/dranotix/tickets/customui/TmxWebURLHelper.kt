/*
 * Opens the host login configuration's web view URL, either in an external browser or in a web
 * view depending on its launch mode. It does this at most once per five minutes unless the URL has
 * changed. The last URL persists in private shared preferences, but the throttle timestamp lives
 * only in this object, so clearSavedState resets just the throttle.
 */
package com.dranotix.tickets.customui

import android.content.Context
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.util.TmxWebUriHelper
import java.net.MalformedURLException
import java.net.URL

object TmxWebURLHelper {

    private const val WEB_URL_PREFS = "presence_sdk_WebURLPrefStorage"
    private const val PREF_LAST_WEB_URL_SHOW = "web_url_last_show"
    private const val LIMIT: Long = 5 * 60 * 1000L // 5 minutes

    private var lastTime: Long = 0L

    private fun checkURL(url: String): Boolean {
        try {
            URL(url)
        } catch (e: MalformedURLException) {
            return false
        }
        return true
    }

    private fun isTimePassToShow(): Boolean {
        val curTime = System.currentTimeMillis()
        // A zero lastTime means nothing has been shown since start or since the last clear.
        // Otherwise more than five minutes must have passed, so 300001 ms after the last show
        // qualifies but 300000 ms does not.
        return lastTime == 0L || curTime - lastTime > LIMIT
    }

    private fun updateWebURL(context: Context, webURL: String): Boolean {
        val prefs = context.getSharedPreferences(WEB_URL_PREFS, Context.MODE_PRIVATE)
        val readWebURL: String
        readWebURL = prefs.getString(PREF_LAST_WEB_URL_SHOW, "")!!
        // Stores the URL and returns true on first sight or on any change. The same URL returns
        // false without writing.
        if (readWebURL.isEmpty() || readWebURL != webURL) {
            prefs.edit().putString(PREF_LAST_WEB_URL_SHOW, webURL).apply()
            return true
        }
        return false
    }


    fun checkIfShowWebURL(context: Context) {

        val loginConfig = ConfigManager.getInstance()
            .getLoginConfiguration(TMLoginApi.BackendName.HOST)
            ?: return

        val webViewURL = loginConfig.webViewURL

        val changedWebUrl = updateWebURL(context, webViewURL)

        if (!isTimePassToShow() && !changedWebUrl) {
            return
        }

        // The timestamp is set before validation, so an empty or malformed URL still restarts the
        // five-minute wait.
        lastTime = System.currentTimeMillis()

        if (webViewURL.isEmpty() || !checkURL(webViewURL)) {
            return
        }

        val launchURL = loginConfig.launchURL

        // Any launch mode other than these two opens nothing.
        if (launchURL == "external") {
            TmxWebUriHelper.openWebUriExternal(context, webViewURL)
        } else if (launchURL == "internal") {
            TmxWebUriHelper.openWebUriWebView(context, webViewURL)
        }
    }

    fun clearSavedState() {
        lastTime = 0L
    }
}
