/*
 * Starts the same cookie service as the deep-link version, but no call is made if tmDiscoveryAPI
 * or its service is null.
 */
package com.dranotix.prepurchase.viewmodel

import android.webkit.WebView
import com.dranotix.thirdparty.ThirdPartyCookieParams

internal suspend fun PrePurchaseViewModel.enableThirdPartyCookies(webView: WebView) {
    tmDiscoveryAPI
        ?.thirdPartyService
        ?.startThirdParty(ThirdPartyCookieParams(PrePurchaseSDK.currentMarketDomain, webView))
}
