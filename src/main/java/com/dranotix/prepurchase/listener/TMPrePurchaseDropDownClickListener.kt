package com.dranotix.prepurchase.listener

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Clicks of the country drop-down: the drop-down itself, a market in it, or its dismissal. Each
 * implementation handles the ones it needs. Written for this build from its implementations.
 */
interface TMPrePurchaseDropDownClickListener {
    fun onDropDownClicked() {}

    fun onMenuItemClicked(item: TMMarketDomain) {}

    fun onMenuDismissed() {}
}
