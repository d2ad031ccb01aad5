/*
 * Translates a TMMarketDomain into two kinds of strings for that market: a list of URL prefixes
 * and a host taken from the MarketDomain enum. The class holds no state, so the single instance
 * registered with Koin can be shared freely. Both methods use exhaustive when expressions without
 * else, so each new TMMarketDomain constant must be handled in both.
 */
package com.dranotix.domain.mapper

import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain

class DomainMapper {
    fun toDomainList(tmMarketDomain: TMMarketDomain): List<String> {
        when (tmMarketDomain) {
            TMMarketDomain.US, TMMarketDomain.CA -> return listOf(
                "https://.eventhub-com.example", "https://.eventhub-ca.example", "https://.showline-com.example",
                "https://.showline-ca.example"
            )

            TMMarketDomain.MX -> return listOf("https://.eventhub-com-mx.example")
            TMMarketDomain.AU -> return listOf("https://.eventhub-com-au.example")
            TMMarketDomain.NZ -> return listOf("https://.eventhub-co-nz.example")
            TMMarketDomain.UK -> return listOf("https://.eventhub-co-uk.example")
            TMMarketDomain.IE -> return listOf("https://.eventhub-ie.example")
            TMMarketDomain.BE -> return listOf("https://.eventhub-be.example")
            TMMarketDomain.CZ -> return listOf("https://.eventhub-cz.example")
            TMMarketDomain.DE -> return listOf("https://.eventhub-de.example")
            TMMarketDomain.DK -> return listOf("https://.eventhub-dk.example")
            TMMarketDomain.ES -> return listOf("https://.eventhub-es.example")
            TMMarketDomain.NL -> return listOf("https://.eventhub-nl.example")
            TMMarketDomain.NO -> return listOf("https://.eventhub-no.example")
            TMMarketDomain.AT -> return listOf("https://.eventhub-at.example")
            TMMarketDomain.PL -> return listOf("https://.eventhub-pl.example")
            TMMarketDomain.ZA -> return listOf("https://.eventhub-co-za.example")
            TMMarketDomain.FI -> return listOf("https://.eventhub-fi.example")
            TMMarketDomain.SE -> return listOf("https://.eventhub-se.example")
            TMMarketDomain.CH -> return listOf("https://.eventhub-ch.example")
            TMMarketDomain.AE -> return listOf("https://.eventhub-ae.example")
        }
    }

    /**
     * The MarketDomain property read depends on the market. US maps to MarketDomain.NA rather than
     * a same-named constant. US, CA, MX, AU, NZ, UK and IE read domain, while the other fourteen
     * markets read discoveryBaseApiDomain. Moving a market between the two groups changes the host
     * its callers receive.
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
            TMMarketDomain.BE -> MarketDomain.BE.discoveryBaseApiDomain
            TMMarketDomain.CZ -> MarketDomain.CZ.discoveryBaseApiDomain
            TMMarketDomain.DE -> MarketDomain.DE.discoveryBaseApiDomain
            TMMarketDomain.DK -> MarketDomain.DK.discoveryBaseApiDomain
            TMMarketDomain.ES -> MarketDomain.ES.discoveryBaseApiDomain
            TMMarketDomain.NL -> MarketDomain.NL.discoveryBaseApiDomain
            TMMarketDomain.NO -> MarketDomain.NO.discoveryBaseApiDomain
            TMMarketDomain.AT -> MarketDomain.AT.discoveryBaseApiDomain
            TMMarketDomain.PL -> MarketDomain.PL.discoveryBaseApiDomain
            TMMarketDomain.ZA -> MarketDomain.ZA.discoveryBaseApiDomain
            TMMarketDomain.FI -> MarketDomain.FI.discoveryBaseApiDomain
            TMMarketDomain.SE -> MarketDomain.SE.discoveryBaseApiDomain
            TMMarketDomain.CH -> MarketDomain.CH.discoveryBaseApiDomain
            TMMarketDomain.AE -> MarketDomain.AE.discoveryBaseApiDomain
        }
    }
}
