/*
 * Builds event request parameters from the market domain held in DiscoveryUtils and passes them to
 * the event use cases, returning their Resource results. Both methods read currentMarketDomain at
 * call time, so results follow whatever market is set when the call runs.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.entity.GetDiscoveryEventSearchParams
import com.dranotix.discoveryapi.entity.TMDiscoveryQueryBuilder
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.event.GetEventDetailsUseCase
import com.dranotix.discoveryapi.usecase.event.GetEventListUseCase
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams
import com.dranotix.discoveryapi.utils.DiscoveryUtils

class DiscoveryEventService constructor(
        private val getEventDetailsUseCase: GetEventDetailsUseCase,
        private val getEventListUseCase: GetEventListUseCase
) {

    suspend fun getEventDetailsResult(eventID: String): Resource<DiscoveryEvent> {
        // The API domain is derived from the same market domain value, and the last three
        // arguments are fixed string literals, so every details call sends identical values for
        // them.
        val discoveryDetailsParams = GetDiscoveryDetailsParams(eventID, discoveryParams = TMDiscoveryParams(DiscoveryUtils.currentMarketDomain, DiscoveryUtils.getDiscoveryAPIDomain(DiscoveryUtils.currentMarketDomain), "ticketmaster", "tmol,harrypotter", "internal"))
        return getEventDetailsUseCase.invoke(discoveryDetailsParams)
    }


    suspend fun getEventList(tmDiscoveryQueryBuilder: TMDiscoveryQueryBuilder): Resource<List<DiscoveryEvent>> {
        // The query builder goes through unchanged, paired with the market domain read at this
        // moment.
        return getEventListUseCase.invoke(GetDiscoveryEventSearchParams(DiscoveryUtils.currentMarketDomain, tmDiscoveryQueryBuilder))
    }
}
