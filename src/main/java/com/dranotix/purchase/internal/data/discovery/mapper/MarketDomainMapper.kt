/*
 * Translates the discovery API's TMMarketDomain values into the app's MarketDomain enum.
 */
package com.dranotix.purchase.internal.data.discovery.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.purchase.internal.data.domain.entity.MarketDomain

class MarketDomainMapper {
    /**
     * The when is an expression over an enum with no else branch, so it must stay exhaustive: a
     * TMMarketDomain value added without its own branch stops compilation. Each value maps to the
     * MarketDomain of the same name, except US, which becomes NA.
     */
    fun fromTMMarketDomain(tmMarketDomain: TMMarketDomain) = when (tmMarketDomain) {
        TMMarketDomain.US -> MarketDomain.NA
        TMMarketDomain.CA -> MarketDomain.CA
        TMMarketDomain.MX -> MarketDomain.MX
        TMMarketDomain.AU -> MarketDomain.AU
        TMMarketDomain.NZ -> MarketDomain.NZ
        TMMarketDomain.UK -> MarketDomain.UK
        TMMarketDomain.IE -> MarketDomain.IE
        TMMarketDomain.BE -> MarketDomain.BE
        TMMarketDomain.CZ -> MarketDomain.CZ
        TMMarketDomain.DK -> MarketDomain.DK
        TMMarketDomain.DE -> MarketDomain.DE
        TMMarketDomain.ES -> MarketDomain.ES
        TMMarketDomain.NL -> MarketDomain.NL
        TMMarketDomain.NO -> MarketDomain.NO
        TMMarketDomain.AT -> MarketDomain.AT
        TMMarketDomain.PL -> MarketDomain.PL
        TMMarketDomain.ZA -> MarketDomain.ZA
        TMMarketDomain.FI -> MarketDomain.FI
        TMMarketDomain.SE -> MarketDomain.SE
        TMMarketDomain.CH -> MarketDomain.CH
        TMMarketDomain.AE -> MarketDomain.AE
    }
}
