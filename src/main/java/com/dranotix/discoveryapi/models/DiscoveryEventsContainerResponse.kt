package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.google.gson.annotations.SerializedName

/**
 * A page of events from a discovery search. "_embedded" is absent when nothing matched. Written
 * for this build from its reader, EventListMapper.
 */
data class DiscoveryEventsContainerResponse(
    @SerializedName("_embedded")
    val eventsEmbedded: DiscoveryEventsEmbeddedResponse? = null,
    @SerializedName("page")
    val pagination: DiscoveryPaginationResponse? = null
) {
    data class DiscoveryEventsEmbeddedResponse(
        @SerializedName("events")
        val events: List<DiscoveryEventDetailsResponse>? = null
    )
}
