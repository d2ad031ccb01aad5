package com.dranotix.discoveryapi.entity

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams

/**
 * Parameters of an id conversion (legacy host ids to Discovery ids): the market the ids belong to,
 * the ids, and the market parameters the follow-up details lookups send.
 */
data class TMDiscoveryIDConversionParams(
    val webDomain: TMMarketDomain,
    val idList: List<String>,
    val discoveryParams: TMDiscoveryParams
)
