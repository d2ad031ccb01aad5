package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryReferencesResponse

/**
 * Picks the legacy (older ticketing system) id that goes with a market: the US system serves North
 * America, the UK system the UK, Ireland and Oceania, and the international system every other
 * market. No market, or no references, gives null. Written for this build from its callers
 * (AttractionMapper, VenueMapper, DiscoveryAPIResponseMapper), like voltron's LegacyHostIdMapper.
 */
class LegacyIdMapper {

    fun fromReferences(marketDomain: TMMarketDomain?, references: DiscoveryReferencesResponse?): String? {
        if (marketDomain == null || references == null) return null
        return when (marketDomain) {
            TMMarketDomain.US, TMMarketDomain.CA, TMMarketDomain.MX -> references.ticketmasterUSID
            TMMarketDomain.UK, TMMarketDomain.IE, TMMarketDomain.AU, TMMarketDomain.NZ -> references.ticketmasterUKID
            else -> references.ticketmasterTATID
        }
    }
}
