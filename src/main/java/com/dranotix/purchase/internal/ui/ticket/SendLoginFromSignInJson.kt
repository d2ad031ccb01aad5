/*
 * Responds to a sign-in request from the page by opening login when the current market has no
 * access token, or by passing the token on.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.purchase.internal.util.Event
import timber.log.Timber

private suspend fun PurchaseViewModel.sendLoginFromSignInJson() {
    Timber.e("Sending value in login live data from onShowSignInWithJsonCallback")
    val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
    val accessToken = tmAuthentication.getAccessToken(market.isMFXMarket())
    if (accessToken.isNullOrEmpty()) {
        openLoginMutableLiveData.value = Event(Unit)
    } else {
        // Unlike the other handlers, this branch neither calls setupWebCookies nor sets
        // updateLoginMutableLiveData itself.
        setAccessToken(accessToken)
    }
}
