/*
 * Puts the signed-in user's tokens into WebView cookies, then builds an Intent that opens the URL
 * in the SDK's web view through TmxWebUriHelper. Tokens come from the backend mapped from the
 * event source, are set on the host and any extra cookie domains, and are flushed before the
 * Intent is returned.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TokenManager

class CookieResolver {

    private fun launchWebView(
        url: String,
        context: Context,
        title: String?,
        observeState: Boolean,
        observeTransactionEvent: Boolean
    ): Intent {
        return TmxWebUriHelper.openWebUriWebView(context, url, title, observeState, observeTransactionEvent)
    }


    fun openWebWithCookie(
        context: Context,
        host: String,
        url: String,
        cookieName: String,
        eventSource: EventSource?,
        cookieDomains: List<String>? = null,
        title: String? = null,
        observeState: Boolean = false,
        observeTransactionEvent: Boolean = false,
        shouldPassIdTokenAsCookie: Boolean = false
    ): Intent {
        val backendName = eventSource?.toBackendName()
        val tmToken = backendName?.let { TokenManager.getInstance().getTMAuthToken(it) }
        val accessToken = tmToken?.accessToken
        val idToken = tmToken?.idToken
        val cookieManager = CookieManager.getInstance()
        // With no event source or no access token no cookie is set, but the Intent is still built.
        if (!accessToken.isNullOrEmpty()) {
            cookieManager.setCookie(host, "$cookieName=$accessToken;")
            cookieDomains?.forEach {
                cookieManager.setCookie(it, "$cookieName=$accessToken;")
            }
        }
        if (shouldPassIdTokenAsCookie) {
            if (!idToken.isNullOrEmpty() && cookieName.endsWith("_AT")) {
                // The id-token cookie reuses the name with its _AT part swapped for _IT, e.g.
                // "SID_AT" becomes "SID_IT".
                val idTokenCookieName = cookieName.substringBefore("_AT") + "_IT"
                cookieManager.setCookie(host, "$idTokenCookieName=$idToken;")
                cookieDomains?.forEach {
                    cookieManager.setCookie(it, "$idTokenCookieName=$idToken;")
                }
            }
        }
        // flush writes the cookies to persistent storage so the web view started afterwards sees
        // them.
        cookieManager.flush()
        return launchWebView(url, context, title, observeState, observeTransactionEvent)
    }
}
