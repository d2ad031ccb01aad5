package com.dranotix.discoveryapi

/**
 * One entry of an event's "priceRanges". Written for this build from its reader,
 * DiscoveryPriceRangeMapper.
 */
data class PriceRangeResponse(
    val type: String? = null,
    val currency: String? = null,
    val min: Double? = null,
    val max: Double? = null
)
