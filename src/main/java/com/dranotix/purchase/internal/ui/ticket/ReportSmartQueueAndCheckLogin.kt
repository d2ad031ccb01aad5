/*
 * Reports the smart-queue sub-page to the analytics listener when both event details and a
 * listener are set, then only logs when a token exists and params is non-empty.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.purchase.action.TMPurchaseSubPage
import timber.log.Timber

internal suspend fun PurchaseViewModel.initData(params: Map<String, Any>) {

    eventDetails?.let {
        tmPurchaseUserAnalyticsListener?.onSubPageOpened(it, TMPurchaseSubPage.EdpSmartQueue)
    }

    val market = getMarket(tmAuthentication, tmPurchaseWebsiteConfiguration)
    val token = tmAuthentication.getAccessToken(market.isMFXMarket())
    if (!token.isNullOrEmpty() && params.isNotEmpty()) {
        Timber.e("PurchaseViewModel didViewQueueIt while login status is true")
    }
}
