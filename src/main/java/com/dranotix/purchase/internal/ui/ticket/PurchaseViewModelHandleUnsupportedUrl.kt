/*
 * With a non-empty access token for the resolved market, stores the token and emits a custom-tabs
 * event for uriValue; without one, it remembers uri and asks the UI to show login.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.purchase.internal.extension.isEventUrl
import com.dranotix.purchase.internal.util.Event
import java.net.URI

internal suspend fun PurchaseViewModel.handleUnsupportedUrl(
    uri: URI,
    uriValue: URI
){
    val domain = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
    val isMfxMarket = domain.isMFXMarket
    val accessToken = tmAuthentication.getAccessToken(isMfxMarket)
    if (!accessToken.isNullOrEmpty()) {
        setAccessToken(accessToken)
        openInCustomTabsMutableLiveData.value = Event(uriValue.toString())
        // Only non-event URLs also notify the listener that purchase closed; event URLs skip this
        // callback.
        if (!uriValue.isEventUrl()) {
            tmPurchaseNavigationListener?.onPurchaseClosed()
        }
    } else {
        secureCheckoutUrl = uri.toString()
        openLoginMutableLiveData.value = Event(Unit)
    }
}
