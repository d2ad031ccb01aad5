package com.dranotix.discoveryapi.mfx

import com.dranotix.discoveryapi.enums.TMMarketDomain

/*
*  MFX Extension Functions
* */
val TMMarketDomain.discoveryAPIDomain: String
    get() = when (this) {
        // UK and IE are matched first and are not MFX markets, so the else branch handles only the
        // other markets.
        TMMarketDomain.UK, TMMarketDomain.IE -> "ticketmaster-uk"
        else -> if (isMFXMarket) toDiscoverySource() else "ticketmaster-us"
    }

/**
 * Function form of discoveryAPIDomain, as the MFX use cases call it.
 */
@JvmName("discoveryAPIDomainOf")
fun getDiscoveryAPIDomain(marketDomain: TMMarketDomain): String = marketDomain.discoveryAPIDomain

val TMMarketDomain.discoveryHost: String
    get() = when (this) {
        TMMarketDomain.UK, TMMarketDomain.IE -> "ticketmaster-uk"
        else -> if (isMFXMarket) "ticketmaster-tat" else "ticketmaster-us"
    }

val TMMarketDomain.isGlobalCheckoutAllowed: Boolean
    get() = this == TMMarketDomain.US
            || this == TMMarketDomain.CA
            || this == TMMarketDomain.MX
            || this.isMFXMarket

/**
 * Any market not listed here counts as MFX, so newly added enum values become MFX by default.
 */
val TMMarketDomain.isMFXMarket: Boolean
    get() = this != TMMarketDomain.UK && this != TMMarketDomain.IE && this != TMMarketDomain.US &&
            this != TMMarketDomain.CA && this != TMMarketDomain.AU && this != TMMarketDomain.MX &&
            this != TMMarketDomain.NZ

/**
 * Function form of isMFXMarket, as most callers write it.
 */
@JvmName("isMFXMarketOf")
fun TMMarketDomain.isMFXMarket(): Boolean = isMFXMarket

/** Plain-function form, as the pre-purchase view models write it. */
@JvmName("isMFXMarketFor")
fun isMFXMarket(market: TMMarketDomain): Boolean = market.isMFXMarket

/**
 * Prefixes the enum constant name, e.g. a constant FOO gives "MFX-FOO".
 */
internal fun TMMarketDomain.toDiscoverySource() = "MFX-" + this.name
