/*
 * Gson model for a paged venue listing, holding the venue list and paging data.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.models.DiscoveryPaginationResponse

import com.google.gson.annotations.SerializedName

data class DiscoveryVenuesContainerResponse(
    @SerializedName(value = "_embedded")
    var venuesEmbedded: DiscoveryVenueEmbeddedResponse? = null,
    @SerializedName(value = "page")
    var pagination: DiscoveryPaginationResponse? = null
) {
    /**
     * Maps the "_embedded" object; its venues list stays null when the key is missing.
     */
    data class DiscoveryVenueEmbeddedResponse(
        @SerializedName(value = "venues")
        var venues: List<DiscoveryVenueDetailsResponse>? = null
    )
}
