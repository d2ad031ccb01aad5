/*
 * Contract for writing cookies into the platform cookie store, addressed by already resolved
 * domain strings rather than by market.
 */
package com.dranotix.cookie.datasource

import android.webkit.WebView

interface CookieLocalDataSource {
    fun enableThirdPartyCookies(webView: WebView)

    suspend fun getGoogleCookies(domainList: List<String>)

    suspend fun saveAccessTokenCookies(
            domainList: List<String>,
            accessToken: String,
            hmacID: String,
            language: String
    )

    suspend fun saveMFACookies(domainList: List<String>, deviceVerificationToken: String)
}
