/*
 * Resolves the market, then either stores a non-empty access token for it or, when the token is
 * null or empty, emits an event asking the UI to show login.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.purchase.internal.util.Event

internal suspend fun PurchaseViewModel.handleUrlForCheckout() {
    val domain = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
    val isMfxMarket = domain.isMFXMarket
    val accessToken = tmAuthentication.getAccessToken(isMfxMarket)
    if (!accessToken.isNullOrEmpty()) {
        setAccessToken(accessToken)
    } else {
        openLoginMutableLiveData.value = Event(Unit)
    }
}
