package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryVenueSearchCriteria

/**
 * Pairs the market with the venue search criteria that apply to it. Written from
 * GetVenueSearchUseCase for this build.
 */
data class GetDiscoveryVenueSearchParams(
    val market: TMMarketDomain,
    val discoveryVenueSearchParams: DiscoveryVenueSearchCriteria
)
