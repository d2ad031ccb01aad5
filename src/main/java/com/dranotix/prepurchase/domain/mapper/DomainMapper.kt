package com.dranotix.prepurchase.domain.mapper

import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain

class DomainMapper {
    /**
     * Exhaustive when with no else, so a new market value must be mapped here before this
     * compiles.
     */
    fun toDomainList(tmMarketDomain: TMMarketDomain): List<String> {
        return when (tmMarketDomain) {
            // US and CA share one four-domain list, so cookies for either market go to all four.
            TMMarketDomain.US,
            TMMarketDomain.CA -> listOf(
                "https://.dranotix.com",
                "https://.ticketmaster.ca",
                "https://.livenation.com",
                "https://.livenation.ca"
            )
            TMMarketDomain.MX -> listOf("https://.dranotix.com.mx")
            TMMarketDomain.AU -> listOf("https://.dranotix.com.au")
            TMMarketDomain.NZ -> listOf("https://.ticketmaster.co.nz")
            TMMarketDomain.UK -> listOf("https://.ticketmaster.co.uk")
            TMMarketDomain.IE -> listOf("https://.ticketmaster.ie")
        }
    }

    fun toHost(tmMarketDomain: TMMarketDomain): String {
        return when (tmMarketDomain) {
            // US maps to MarketDomain.NA, since MarketDomain has no US entry in this mapping.
            TMMarketDomain.US -> MarketDomain.NA.domain
            TMMarketDomain.CA -> MarketDomain.CA.domain
            TMMarketDomain.MX -> MarketDomain.MX.domain
            TMMarketDomain.AU -> MarketDomain.AU.domain
            TMMarketDomain.NZ -> MarketDomain.NZ.domain
            TMMarketDomain.UK -> MarketDomain.UK.domain
            TMMarketDomain.IE -> MarketDomain.IE.domain
        }
    }
}
