/*
 * Builds a Discovery client from DiscoveryParams. The debug flag turns logging on in a
 * VoltronConfig. The market domain is mapped and then reduced to one of two market strings. The
 * client is passed to Voltron.with together with the application context before it is returned.
 */
package com.dranotix.purchase.internal.data.discovery

import android.content.Context
import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams
import com.dranotix.purchase.internal.data.discovery.mapper.MarketDomainMapper
import com.dranotix.purchase.internal.data.domain.entity.MarketDomain
import com.dranotix.voltron.Discovery
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.VoltronConfig

class DiscoveryFactory(
    private val applicationContext: Context,
    private val marketDomainMapper: MarketDomainMapper
) {
    /**
     * Only UK and IE select the UK market string. Every other domain, NA and DE included, falls
     * through to the US string.
     */
    private val MarketDomain.market get() = when (this) {
        MarketDomain.UK, MarketDomain.IE -> "ticketmaster-uk"
        else -> "ticketmaster-us"
    }

    fun create(discoveryParams: DiscoveryParams): Discovery {
        val voltronConfig = VoltronConfig.Builder()
            .setLoggingEnabled(discoveryParams.debug)
            .build()
        // For example, TMMarketDomain.IE maps to MarketDomain.IE and so gives the UK string, while
        // TMMarketDomain.US maps to NA and gives the US string.
        val market = marketDomainMapper.fromTMMarketDomain(discoveryParams.marketDomain).market
        val discovery = Discovery("app.dranotix.com", discoveryParams.apiKey, market)
        Voltron.with(applicationContext, voltronConfig, discovery)
        return discovery
    }
}
