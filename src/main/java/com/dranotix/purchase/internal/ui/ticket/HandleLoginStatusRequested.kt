/*
 * Answers a page's login status request by looking up the current market's access token, setting
 * web cookies when one exists and publishing whether login is present.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import timber.log.Timber

private suspend fun PurchaseViewModel.handleLoginStatusRequested() {
    val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
    val accessToken = tmAuthentication.getAccessToken(market.isMFXMarket())
    Timber.e("XXX-PurchaseViewModel ticketWebViewListener onLoginStatusRequestedCallback called accessToken present: ${!accessToken.isNullOrEmpty()}")
    accessToken?.let {
        setupWebCookies(it)
    }
    // Null and empty tokens both publish false, but an empty token still reaches setupWebCookies,
    // because the let above only skips null.
    updateLoginMutableLiveData.value = !accessToken.isNullOrEmpty()
}
