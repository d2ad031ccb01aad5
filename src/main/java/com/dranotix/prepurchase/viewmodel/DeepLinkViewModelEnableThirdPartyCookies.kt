/*
 * Hands the given WebView and the SDK-wide current market domain to the discovery API's
 * third-party cookie service.
 */
package com.dranotix.prepurchase.viewmodel

import android.webkit.WebView
import com.dranotix.thirdparty.ThirdPartyCookieParams

internal suspend fun DeepLinkViewModel.enableThirdPartyCookies(webView: WebView) {
    tmDiscoveryAPI
        .thirdPartyService
        .startThirdParty(ThirdPartyCookieParams(PrePurchaseSDK.currentMarketDomain, webView))
}
