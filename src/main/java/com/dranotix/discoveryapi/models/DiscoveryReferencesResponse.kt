package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName

/**
 * The legacy ids of a discovery entity in the older ticketing systems ("references"). Written for
 * this build from its readers (AttractionMapper, VenueMapper, DiscoveryAPIResponseMapper).
 */
data class DiscoveryReferencesResponse(
    @SerializedName("ticketmaster-us")
    val ticketmasterUSID: String? = null,
    @SerializedName("ticketmaster-uk")
    val ticketmasterUKID: String? = null,
    @SerializedName("ticketmaster-tat")
    val ticketmasterTATID: String? = null
)
