/*
 * Returns the base URL for a market under one of the environments Alpha, Beta, Demo, Disco1898 and
 * Disco2295, and null for any other pair. Each check tests one environment and one market, and no
 * two checks match the same pair, so their order does not change the result. Markets are grouped
 * as US, CA, NZ, AU, UK and IE, each with the five environments in the same order. Each host puts
 * an environment prefix before a market-specific host name.
 */
package com.dranotix.prepurchase.util

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain

internal fun TMMarketDomain.getCustomDomain(tmEnvironment: TMEnvironment): String? {
    
    // US group: Alpha and Beta use the environment name as subdomain, Demo uses an app-and-demo
    // prefix, and both Disco environments carry their number under a beta prefix.
    if (tmEnvironment == TMEnvironment.Alpha && this == TMMarketDomain.US) {
        return "https://alpha.ticketshop-us.example"
    }
    
    if (tmEnvironment == TMEnvironment.Beta && this == TMMarketDomain.US) {
        return "https://beta.ticketshop-us.example"
    }
    
    if (tmEnvironment == TMEnvironment.Demo && this == TMMarketDomain.US) {
        return "https://app.demo.ticketshop-us.example"
    }
    
    if (tmEnvironment == TMEnvironment.Disco1898 && this == TMMarketDomain.US) {
        return "https://disco-1898.beta.ticketshop-us.example"
    }
    
    if (tmEnvironment == TMEnvironment.Disco2295 && this == TMMarketDomain.US) {
        return "https://disco-2295.beta.ticketshop-us.example"
    }
    
    // CA follows the same five-environment pattern as US on the CA host.
    if (tmEnvironment == TMEnvironment.Alpha && this == TMMarketDomain.CA) {
        return "https://alpha.ticketshop-ca.example"
    }
    
    if (tmEnvironment == TMEnvironment.Beta && this == TMMarketDomain.CA) {
        return "https://beta.ticketshop-ca.example"
    }
    
    if (tmEnvironment == TMEnvironment.Demo && this == TMMarketDomain.CA) {
        return "https://app.demo.ticketshop-ca.example"
    }
    
    if (tmEnvironment == TMEnvironment.Disco1898 && this == TMMarketDomain.CA) {
        return "https://disco-1898.beta.ticketshop-ca.example"
    }
    
    if (tmEnvironment == TMEnvironment.Disco2295 && this == TMMarketDomain.CA) {
        return "https://disco-2295.beta.ticketshop-ca.example"
    }
    
    // NZ follows the same pattern on the NZ host.
    if (tmEnvironment == TMEnvironment.Alpha && this == TMMarketDomain.NZ) {
        return "https://alpha.ticketshop-nz.example"
    }
    
    if (tmEnvironment == TMEnvironment.Beta && this == TMMarketDomain.NZ) {
        return "https://beta.ticketshop-nz.example"
    }
    
    if (tmEnvironment == TMEnvironment.Demo && this == TMMarketDomain.NZ) {
        return "https://app.demo.ticketshop-nz.example"
    }
    
    if (tmEnvironment == TMEnvironment.Disco1898 && this == TMMarketDomain.NZ) {
        return "https://disco-1898.beta.ticketshop-nz.example"
    }
    
    if (tmEnvironment == TMEnvironment.Disco2295 && this == TMMarketDomain.NZ) {
        return "https://disco-2295.beta.ticketshop-nz.example"
    }
    
    // AU matches the other markets for Alpha, Beta and Demo.
    if (tmEnvironment == TMEnvironment.Alpha && this == TMMarketDomain.AU) {
        return "https://alpha.ticketshop-au.example"
    }
    
    if (tmEnvironment == TMEnvironment.Beta && this == TMMarketDomain.AU) {
        return "https://beta.ticketshop-au.example"
    }
    
    if (tmEnvironment == TMEnvironment.Demo && this == TMMarketDomain.AU) {
        return "https://app.demo.ticketshop-au.example"
    }
    
    // Unlike the other AU entries, both Disco environments for AU use a different host family from
    // Alpha, Beta and Demo.
    if (tmEnvironment == TMEnvironment.Disco1898 && this == TMMarketDomain.AU) {
        return "https://disco-1898.beta.ticketshop-au-alt.example"
    }
    
    if (tmEnvironment == TMEnvironment.Disco2295 && this == TMMarketDomain.AU) {
        return "https://disco-2295.beta.ticketshop-au-alt.example"
    }
    
    // UK follows the same five-environment pattern on the UK host.
    if (tmEnvironment == TMEnvironment.Alpha && this == TMMarketDomain.UK) {
        return "https://alpha.ticketshop-uk.example"
    }
    
    if (tmEnvironment == TMEnvironment.Beta && this == TMMarketDomain.UK) {
        return "https://beta.ticketshop-uk.example"
    }
    
    if (tmEnvironment == TMEnvironment.Demo && this == TMMarketDomain.UK) {
        return "https://app.demo.ticketshop-uk.example"
    }
    
    if (tmEnvironment == TMEnvironment.Disco1898 && this == TMMarketDomain.UK) {
        return "https://disco-1898.beta.ticketshop-uk.example"
    }
    
    if (tmEnvironment == TMEnvironment.Disco2295 && this == TMMarketDomain.UK) {
        return "https://disco-2295.beta.ticketshop-uk.example"
    }
    
    // IE is the last market handled and follows the same pattern.
    if (tmEnvironment == TMEnvironment.Alpha && this == TMMarketDomain.IE) {
        return "https://alpha.ticketshop-ie.example"
    }
    
    if (tmEnvironment == TMEnvironment.Beta && this == TMMarketDomain.IE) {
        return "https://beta.ticketshop-ie.example"
    }
    
    if (tmEnvironment == TMEnvironment.Demo && this == TMMarketDomain.IE) {
        return "https://app.demo.ticketshop-ie.example"
    }
    
    if (tmEnvironment == TMEnvironment.Disco1898 && this == TMMarketDomain.IE) {
        return "https://disco-1898.beta.ticketshop-ie.example"
    }
    
    if (tmEnvironment == TMEnvironment.Disco2295 && this == TMMarketDomain.IE) {
        return "https://disco-2295.beta.ticketshop-ie.example"
    }
    // Reached for any market outside these six or any environment outside the five. Because
    // needsPrePurchaseCustomDomain accepts exactly these five environments, a caller that checks
    // it first gets null here only for an unlisted market.
    return null
}
