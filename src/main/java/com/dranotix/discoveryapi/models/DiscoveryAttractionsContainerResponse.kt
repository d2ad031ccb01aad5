package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName

/**
 * Representation of response including attractions information and pagination details contained within
 */
data class DiscoveryAttractionsContainerResponse(
    @SerializedName("_embedded")
    val attractionsEmbedded: DiscoveryAttracitionEmbeddedResponse? = null,
    @SerializedName("page")
    val pagination: DiscoveryPaginationResponse
) {
    /**
     * Representation of the embedded response listing attraction data
     */
    data class DiscoveryAttracitionEmbeddedResponse(
        @SerializedName("attractions")
        val attractions: List<DiscoveryAttractionDetailsResponse>
    )
}
