package com.dranotix.tickets.orderupgrade

import android.content.Context
import android.webkit.CookieManager
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.util.TmxWebUriHelper

class OrderUpgrade {

    /** Build the cookie string that carries the access token. */
    private fun getCookieString(token: String): String? {
        return "amsotc=$token;"
    }

    /** Resolve venue-specific host and open the external web uri. */
    private fun launchWebView(forVenue: String?, context: Context) {
        // A null or blank venue keeps the default host.
        val resolved = forVenue?.takeIf { it.isNotBlank() }?.let {
            TmxGlobalConstants.HOST_AM_TICKETMASTER + it
        } ?: TmxGlobalConstants.HOST_AM_TICKETMASTER
        TmxWebUriHelper.openWebUriExternal(context, resolved)
    }

    /**
     * Set cookie (token from HOST, falling back to ARCHTICS) and open order upgrade page externally
     */
    fun openOrderUpgradeWebView(context: Context, forClientID : String?) {
        // A HOST token that is null or blank falls back to the ARCHTICS token, so a blank HOST
        // value never hides a usable ARCHTICS one.
        val token = TokenManager.getInstance().getAccessToken(TMLoginApi.BackendName.HOST)
            ?.takeIf { it.isNotBlank() }
            ?: TokenManager.getInstance().getAccessToken(TMLoginApi.BackendName.ARCHTICS)
        val cookie = token?.takeIf { it.isNotBlank() }
            ?.let { getCookieString(it) }.orEmpty()
        val cookieManager = CookieManager.getInstance()
        val commit = cookie.takeIf { it.isNotBlank() }
        commit?.let {
            // The page opens from the setCookie callback, so it launches only after the cookie
            // store has handled the token cookie. With no token, it launches at once without a
            // cookie.
            cookieManager.setCookie(TmxGlobalConstants.HOST_AM_TICKETMASTER, it) {
                launchWebView(forClientID, context)
            }
            // Flush writes the in-memory cookies to persistent storage.
            cookieManager.flush()
        } ?: launchWebView(forClientID, context)
    }
}
