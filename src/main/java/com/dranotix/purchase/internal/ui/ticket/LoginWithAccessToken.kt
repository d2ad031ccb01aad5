/*
 * Gets the access token for the current market and passes a non-empty token to setAccessToken;
 * otherwise it posts an Event on openLoginMutableLiveData to open login.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.purchase.internal.util.Event
import timber.log.Timber

internal suspend fun PurchaseViewModel.loginWithAccessToken() {
    Timber.e("Sending value in login live data from onShowSignInWithJsonCallback")

    val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
    val token = tmAuthentication.getAccessToken(
        isMFXMarket = market.isMFXMarket()
    )
    // A null token and an empty token are treated the same and lead to the login prompt.
    if (!token.isNullOrEmpty()) {
        setAccessToken(token)
    } else {
        openLoginMutableLiveData.value = Event(Unit)
    }

}
