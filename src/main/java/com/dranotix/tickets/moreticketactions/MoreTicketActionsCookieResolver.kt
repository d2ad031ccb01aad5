package com.dranotix.tickets.moreticketactions

import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.TokenManager

/**
 * A class responsible for extracting and providing authentication cookies for more ticket actions.
 * It retrieves authentication tokens from the TokenManager and works with MoreTicketActionsWebView to
 * load the appropriate URL with the necessary authentication.
 */
internal class MoreTicketActionsCookieResolver {

    /**
     * Formats a cookie name and value as "name=value;".
     *
     * @param cookieName The name of the cookie
     * @param cookieValue The value of the cookie
     * @return A string representation of the cookie in "name=value;" format
     */
    private fun getCookieString(cookieName: String, cookieValue: String): String {
        // For example, name "SID" and value "abc" give "SID=abc;".
        return "$cookieName=$cookieValue;"
    }

    private fun launchWebView(url: String, context: Context): Intent =
        Intent(context, MoreTicketActionsWebView::class.java).apply {
            // The URL travels under this extra key, so whoever reads it must use the same key.
            putExtra("more_ticket_actions_webView_URL", url)
        }

    /**
     * Opens a web view with the appropriate authentication cookie based on available tokens.
     * It tries to use the archtics token first, falling back to the host token if needed.
     *
     * @param context The context used to create the intent and set cookies
     * @param host The domain for which the cookie is valid
     * @param url The URL to load in the webview
     * @param cookieName The name to use for the cookie
     * @return An Intent configured to launch the MoreTicketActionsWebView
     */
    fun openWebWithCookie(
        context: Context,
        host: String,
        url: String,
        cookieName: String,
    ): Intent {
        // Get tokens from TokenManager
        val archticsToken: String? = TokenManager.getInstance().getAccessToken(
            TMLoginApi.BackendName.ARCHTICS
        ).let { if (it.isNullOrBlank()) null else it } ?: TokenManager.getInstance().getAccessToken(
            TMLoginApi.BackendName.HOST
        )

        // Generate cookie string based on available token
        val cookie: String = archticsToken.let {
            // A blank archtics token was already replaced by the host token, but the host token
            // may itself be null or blank. In that case the cookie falls back to an empty string.
            if (it.isNullOrBlank()) {
                null
            } else {
                getCookieString(cookieName, it)
            }
        } ?: ""

        // Set the cookie in CookieManager
        CookieManager.getInstance().apply {
            // An empty cookie skips setCookie, so no cookie with an empty value is ever stored for
            // the host.
            cookie.takeIf { it.isNotBlank() }?.let { validCookie ->
                // The form without a callback returns once the cookie is stored, so the web view
                // the returned Intent opens loads with it.
                setCookie(host, validCookie)
                // Persists the cookie to storage so it survives past the in-memory cookie store.
                flush()
            } ?: run {
                launchWebView(url, context)
            }
        }

        // The caller receives a fresh Intent for the same URL whether or not a cookie was set.
        return launchWebView(url, context)
    }
}
