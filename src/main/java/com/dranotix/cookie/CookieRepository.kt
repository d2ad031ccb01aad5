/*
 * Declares the cookie operations for a market: enabling WebView cookie acceptance, copying
 * reCAPTCHA cookies, and storing access-token or device-verification cookies for that market's
 * domains.
 */
package com.dranotix.cookie

import android.webkit.WebView
import com.dranotix.discoveryapi.enums.TMMarketDomain

interface CookieRepository {

    fun enableThirdPartyCookies(webView: WebView)

    suspend fun getGoogleCookies(tmMarketDomain: TMMarketDomain)

    suspend fun saveAccessTokenCookies(
            tmMarketDomain: TMMarketDomain,
            accessToken: String,
            hmacID: String,
            language: String
    )

    suspend fun saveMFACookies(tmMarketDomain: TMMarketDomain, deviceVerificationToken: String)

}
