/*
 * Holds the current market domain as shared mutable state, starting at US. It maps a market to a
 * Discovery source name: UK and IE share one name, MFX markets use their own, and all others get
 * the US name.
 */
package com.dranotix.discoveryapi.utils

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.discoveryapi.mfx.toDiscoverySource

object DiscoveryUtils {
    internal var currentMarketDomain: TMMarketDomain = TMMarketDomain.US

    internal fun getDiscoveryAPIDomain(marketDomain: TMMarketDomain): String {
        return when (marketDomain) {
            in listOf(TMMarketDomain.UK, TMMarketDomain.IE) -> "ticketmaster-uk"
            else -> if (marketDomain.isMFXMarket) {
                marketDomain.toDiscoverySource()
            } else {
                "ticketmaster-us"
            }

        }
    }
}
