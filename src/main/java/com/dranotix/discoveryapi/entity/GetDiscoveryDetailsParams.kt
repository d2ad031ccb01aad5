package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams

/**
 * Parameters of a details lookup (event, attraction, venue): the entity's id (Discovery or legacy
 * host id), the attraction criteria when the lookup is by criteria instead of id, the market
 * parameters sent with the request, and the prismic image handed on to the mapped entity.
 */
data class GetDiscoveryDetailsParams(
    val id: String,
    val criteria: DiscoveryAttractionDetailsCriteria? = null,
    val discoveryParams: TMDiscoveryParams,
    val prismicImage: String? = null
)
