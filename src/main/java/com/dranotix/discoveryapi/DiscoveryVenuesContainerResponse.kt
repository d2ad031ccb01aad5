package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.models.DiscoveryPaginationResponse

import tl.b_2

/**
 * Both parts default to null, so callers must handle a missing venue list and missing pagination
 * separately.
 */
data class DiscoveryVenuesContainerResponse(
    @b_2(value = "_embedded")
    var venuesEmbedded: DiscoveryVenueEmbeddedResponse? = null,
    @b_2(value = "page")
    var pagination: DiscoveryPaginationResponse? = null
) {
    data class DiscoveryVenueEmbeddedResponse(
        @b_2(value = "venues")
        var venues: List<DiscoveryVenueDetailsResponse>? = null
    )
}
