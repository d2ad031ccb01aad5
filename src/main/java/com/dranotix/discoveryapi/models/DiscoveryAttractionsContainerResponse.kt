package com.dranotix.discoveryapi.models

import tl.b_2

/**
 * Representation of response including attractions information and pagination details contained within
 */
data class DiscoveryAttractionsContainerResponse(
    @b_2("_embedded")
    val attractionsEmbedded: DiscoveryAttracitionEmbeddedResponse,
    @b_2("page")
    val pagination: DiscoveryPaginationResponse
) {
    /**
     * Representation of the embedded response listing attraction data
     */
    data class DiscoveryAttracitionEmbeddedResponse(
        @b_2("attractions")
        val attractions: List<DiscoveryAttractionDetailsResponse>
    )
}
