package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * Criteria of a classification details request: the classification's id and the markets whose
 * locales and domains are sent. Written from its use case and query mapper for this build.
 */
data class DiscoveryClassificationDetailsCriteria(
    val classificationID: String,
    val webDomain: List<TMMarketDomain>? = null
)
