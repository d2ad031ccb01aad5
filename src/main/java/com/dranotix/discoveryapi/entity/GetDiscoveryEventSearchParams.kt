package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Parameters of an event search: the market the search runs in and the caller's query.
 */
data class GetDiscoveryEventSearchParams(
    val tmMarketDomain: TMMarketDomain,
    val tmDiscoveryQueryBuilder: TMDiscoveryQueryBuilder
)
