/*
 * Input for the cookie use case, where the WebView is optional and defaults to null.
 */
package com.dranotix.thirdparty

import android.webkit.WebView
import com.dranotix.discoveryapi.enums.TMMarketDomain

data class ThirdPartyCookieParams(
    val tmMarketDomain: TMMarketDomain,
    val webView: WebView? = null
)
