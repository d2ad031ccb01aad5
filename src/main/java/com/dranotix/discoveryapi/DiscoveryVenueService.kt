package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.entity.GetDiscoveryVenueSearchParams
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.models.DiscoveryVenueSearchCriteria
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams
import com.dranotix.discoveryapi.usecase.venue.GetVenueDetailsUseCase
import com.dranotix.discoveryapi.usecase.venuesearch.GetVenueSearchUseCase
import com.dranotix.discoveryapi.utils.DiscoveryUtils

/**
 * Venue details (by discovery or legacy id) and venue search for the current market. Written from
 * its callers (the pre-purchase view models, the venue module) like DiscoveryEventService.
 */
class DiscoveryVenueService(
    private val getVenueSearchUseCase: GetVenueSearchUseCase,
    private val getVenueDetailsUseCase: GetVenueDetailsUseCase,
    private val apiEndPointProvider: ApiEndPointProvider
) {

    suspend fun getVenueDetails(venueID: String): Resource<DiscoveryVenue> {
        // The market is read when the call starts, as for events.
        val market = DiscoveryUtils.currentMarketDomain
        val params = GetDiscoveryDetailsParams(
            venueID,
            discoveryParams = TMDiscoveryParams(
                market,
                DiscoveryUtils.getDiscoveryAPIDomain(market),
                DISCOVERY_EXTENSION,
                DISCOVER_VISIBILITY,
                DISCOVER_VIEW
            )
        )
        return getVenueDetailsUseCase.invoke(params)
    }

    suspend fun getVenueSearchResults(criteria: DiscoveryVenueSearchCriteria): Resource<List<DiscoveryVenue>?> =
        getVenueSearchUseCase.invoke(
            GetDiscoveryVenueSearchParams(criteria.webDomain ?: DiscoveryUtils.currentMarketDomain, criteria)
        )
}
