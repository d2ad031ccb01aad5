package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Criteria of a classification search request (ClassificationSearchQueryMapper turns them into the
 * query). Written from its mapper for this build.
 */
data class DiscoveryClassificationSearchCriteria(
    val classificationID: String? = null,
    val keywordsFilter: String? = null,
    val source: List<String>? = null,
    val pageSize: Int? = null,
    val includeSpellCheckResults: Boolean? = null,
    val currentPage: Int? = null,
    val sortMethod: String? = null,
    val locale: List<String>? = null,
    val preferredCountry: List<String>? = null,
    val webDomain: List<TMMarketDomain>? = null
)
