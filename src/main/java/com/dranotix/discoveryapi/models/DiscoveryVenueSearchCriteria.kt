package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Venue search criteria holding the parameters of a venue search request (VenueSearchQueryMapper
 * turns them into the query). Written from its mapper for this build.
 */
data class DiscoveryVenueSearchCriteria(
    val venueIDList: List<String>? = null,
    val keywordsFilter: String? = null,
    val location: DiscoveryLocationQuery? = null,
    val source: String? = null,
    val pageSize: Int? = null,
    val currentPage: Int? = null,
    val sortMethod: String? = null,
    val webDomain: TMMarketDomain? = null,
    val locale: List<String>? = null,
    val countryCode: String? = null,
    val domain: String? = null,
    val extensions: String? = null,
    val view: String? = null
)
