package com.dranotix.prepurchase.data

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * A device position with the market it is taken to be in (the host app's configured region), as
 * the host answers the pre-purchase page's request for the current location.
 */
data class CoordinatesWithMarketDomain(
    val latitude: Double,
    val longitude: Double,
    val marketDomain: TMMarketDomain?,
)
