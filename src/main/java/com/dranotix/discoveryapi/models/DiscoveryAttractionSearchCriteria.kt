package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Attraction search criteria holding the parameters for an attraction search request.
 *
 * @property attractionIDList List<String>
 * @property id List<String>
 * @property webDomain TMMarketDomain
 * @property locale String
 * @property upcomingEventsBy String
  */
data class DiscoveryAttractionSearchCriteria(
    val attractionIDList: List<String>? = null,
    val id: List<String>? = null,
    val keywordsFilter: String? = null,
    val source: String? = null,
    val pageSize: Int? = null,
    val currentPage: Int? = null,
    val sortMethod: String? = null,
    val classificationIdentifiers: List<String>? = null,
    val classificationName: List<String>? = null,
    val webDomain: TMMarketDomain? = null,
    val locale: String? = null,
    val upcomingEventsBy: String? = null,
    val domain: String? = null,
    val extensions: String? = null,
    val view : String? = null
)
