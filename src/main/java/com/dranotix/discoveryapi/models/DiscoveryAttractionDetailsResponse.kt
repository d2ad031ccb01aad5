/*
 * Holds one attraction's details as read by Gson, with every property nullable so that missing
 * JSON keys come through as null instead of failing.
 */
package com.dranotix.discoveryapi.models

import com.google.gson.annotations.SerializedName

data class DiscoveryAttractionDetailsResponse(

    val id: String?,
    val name: String?,
    val type: String?,
    val url: String?,
    val locale: String?,
    val references: DiscoveryReferencesResponse?,
    val classifications: List<DiscoveryClassificationResponse>?,
    val images: List<DiscoveryImageResponse>?,
    val active: Boolean?,
    val test: Boolean?,
    @field:SerializedName("discoverable")
    val isDiscoverable: Boolean?,
    val legacyId: String?,
    val legacyIdUS: String?,
    val legacyIdUK: String?,
    val upcomingEvents: UpcomingEventsResponse?
)
