package com.dranotix.prepurchase.listener

/**
 * Told whether the discovery home is showing, so the host can offer its drawer there only.
 */
interface TMPrePurchaseDrawerHandlerListener {
    fun isBrowsingHome(isHome: Boolean)
}
