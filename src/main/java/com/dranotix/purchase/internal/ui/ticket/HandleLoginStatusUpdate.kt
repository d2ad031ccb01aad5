/*
 * Handles a login status update by requesting the login screen when the market's token is missing,
 * or by setting web cookies otherwise.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.purchase.internal.util.Event

private suspend fun PurchaseViewModel.handleLoginStatusUpdate() {
    val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
    val accessToken = tmAuthentication.getAccessToken(market.isMFXMarket())
    if (accessToken.isNullOrEmpty()) {
        openLoginMutableLiveData.value = Event(Unit)
    } else {
        setupWebCookies(accessToken)
        // Always true here, because the null and empty case took the other branch.
        updateLoginMutableLiveData.value = accessToken.isNotEmpty()
    }
}
