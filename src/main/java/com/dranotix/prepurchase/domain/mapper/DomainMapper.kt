package com.dranotix.prepurchase.domain.mapper

import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain

class DomainMapper {
    /**
     * The markets of this list get their cookie domains; any other market (the international
     * ones TMMarketDomain gained) gets none.
     */
    fun toDomainList(tmMarketDomain: TMMarketDomain): List<String> {
        return when (tmMarketDomain) {
            // US and CA fall through to the same list, so both markets get all four domains.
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
            else -> emptyList()
        }
    }

    /**
     * US is the one market mapped to a differently named entry, NA; for unlisted markets valueOf
     * looks up the entry by name and throws IllegalArgumentException if none matches.
     */
    fun toHost(tmMarketDomain: TMMarketDomain): String {
        return when (tmMarketDomain) {
            TMMarketDomain.US -> MarketDomain.NA.domain
            TMMarketDomain.CA -> MarketDomain.CA.domain
            TMMarketDomain.MX -> MarketDomain.MX.domain
            TMMarketDomain.AU -> MarketDomain.AU.domain
            TMMarketDomain.NZ -> MarketDomain.NZ.domain
            TMMarketDomain.UK -> MarketDomain.UK.domain
            TMMarketDomain.IE -> MarketDomain.IE.domain
            // The other markets have a MarketDomain entry of the same name.
            else -> MarketDomain.valueOf(tmMarketDomain.name).domain
        }
    }
}
