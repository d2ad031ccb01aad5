/*
 * Runs the same token check as loginWithAccessToken with extra error-level logging: a non-empty
 * token for the market goes to setAccessToken, otherwise an Event on openLoginMutableLiveData asks
 * for login.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.purchase.internal.util.Event
import timber.log.Timber

internal suspend fun PurchaseViewModel.openLoginWithAccessTokenLogged() {
    Timber.e("XXX-Sending value in login live data from onShowSignInWithJsonCallback")
    val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
    // The market's isMFXMarket result is passed to getAccessToken as its flag.
    val token = tmAuthentication.getAccessToken(
        isMFXMarket = market.isMFXMarket()
    )
    if (!token.isNullOrEmpty()) {
        Timber.e("XXX-Sending value in login live data from onShowSignInWithJsonCallback token: <redacted>")
        Timber.e("XXX-Sending value in login live data from onShowSignInWithJsonCallback token: <redacted>")
        setAccessToken(token)
    } else {
        openLoginMutableLiveData.value = Event(Unit)
    }
}
