/*
 * Turns the current market into host names for the Discovery API and the website, and exposes an
 * optional base URL from a system property that overrides those hosts. Both host getters branch on
 * DiscoveryUtils.currentMarketDomain and neither reads the currentMarket field, which only
 * setDiscoveryCurrentMarket updates.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.utils.DiscoveryUtils
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * currentMarket starts as US when no market is passed.
 */
class ApiEndPointProvider(internal var currentMarket: TMMarketDomain = TMMarketDomain.US) {

    /**
     * This is recomputed on every read. The when has no else branch, so a new TMMarketDomain
     * constant will not compile until it gets a branch here and in webEndpoint.
     */
    internal val discoveryEndpoint: String
        get() = when (DiscoveryUtils.currentMarketDomain) {
            // US is the only market whose MarketDomain constant has a different name, NA. The
            // other markets map by matching names.
            TMMarketDomain.US -> MarketDomain.NA.discoveryBaseApiDomain
            TMMarketDomain.CA -> MarketDomain.CA.discoveryBaseApiDomain
            TMMarketDomain.MX -> MarketDomain.MX.discoveryBaseApiDomain
            TMMarketDomain.UK -> MarketDomain.UK.discoveryBaseApiDomain
            TMMarketDomain.IE -> MarketDomain.IE.discoveryBaseApiDomain
            TMMarketDomain.AU -> MarketDomain.AU.discoveryBaseApiDomain
            TMMarketDomain.NZ -> MarketDomain.NZ.discoveryBaseApiDomain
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

    /**
     * This uses the same market mapping as discoveryEndpoint but returns each MarketDomain's
     * domain instead of its discoveryBaseApiDomain.
     */
    val webEndpoint: String
        get() = when (DiscoveryUtils.currentMarketDomain) {
            TMMarketDomain.US -> MarketDomain.NA.domain
            TMMarketDomain.CA -> MarketDomain.CA.domain
            TMMarketDomain.MX -> MarketDomain.MX.domain
            TMMarketDomain.UK -> MarketDomain.UK.domain
            TMMarketDomain.IE -> MarketDomain.IE.domain
            TMMarketDomain.AU -> MarketDomain.AU.domain
            TMMarketDomain.NZ -> MarketDomain.NZ.domain
            TMMarketDomain.BE -> MarketDomain.BE.domain
            TMMarketDomain.CZ -> MarketDomain.CZ.domain
            TMMarketDomain.DE -> MarketDomain.DE.domain
            TMMarketDomain.DK -> MarketDomain.DK.domain
            TMMarketDomain.ES -> MarketDomain.ES.domain
            TMMarketDomain.NL -> MarketDomain.NL.domain
            TMMarketDomain.NO -> MarketDomain.NO.domain
            TMMarketDomain.AT -> MarketDomain.AT.domain
            TMMarketDomain.PL -> MarketDomain.PL.domain
            TMMarketDomain.ZA -> MarketDomain.ZA.domain
            TMMarketDomain.FI -> MarketDomain.FI.domain
            TMMarketDomain.SE -> MarketDomain.SE.domain
            TMMarketDomain.CH -> MarketDomain.CH.domain
            TMMarketDomain.AE -> MarketDomain.AE.domain
        }

    /**
     * Only the stored field changes. The endpoint getters above keep following
     * DiscoveryUtils.currentMarketDomain.
     */
    internal fun setDiscoveryCurrentMarket(market: TMMarketDomain) {
        currentMarket = market
    }

    /**
     * discoveryBaseUrl reads the property on each access, so a change takes effect on the next
     * call. A value that is not a valid http or https URL gives null, the same as an unset
     * property.
     */
    companion object {
        /** Setting (system property) with a base URL, e.g. http://127.0.0.1:8704/, that replaces the market hosts. */
        const val DISCOVERY_BASE_URL_PROPERTY = "dranotix.discovery.baseUrl"

        /** The base URL the setting names, or null when it is not set. */
        val discoveryBaseUrl: okhttp3.HttpUrl?
            get() = System.getProperty(DISCOVERY_BASE_URL_PROPERTY)?.toHttpUrlOrNull()
    }
}
