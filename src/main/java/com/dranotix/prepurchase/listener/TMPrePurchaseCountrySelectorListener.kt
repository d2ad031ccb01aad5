package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Tells the host app about the country picker of the pre-purchase toolbar: opened, closed,
 * dismissed, and the market chosen. Written for this build from its callers.
 */
interface TMPrePurchaseCountrySelectorListener {
    fun onCountryPickerOpened()

    fun onCountryPickerClosed()

    fun onCountryPickerDialogDismissed()

    fun onMarketChange(market: TMMarketDomain)

    /**
     * Hands the SDK a callback through which the host app sets the browsing market.
     */
    fun updateCountryMarket(marketDomain: (marketDomain: TMMarketDomain) -> Unit)
}
