package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryPromoter

/**
 * Maps an event's promoter block; a missing block maps to null.
 */
class DiscoveryPromoterMapper {
    fun mapFromPromoterData(promoterData: DiscoveryEventDetailsResponse.Promoter?): DiscoveryPromoter? {
        return promoterData?.let { DiscoveryPromoter(it.id, it.name, it.description) }
    }
}
