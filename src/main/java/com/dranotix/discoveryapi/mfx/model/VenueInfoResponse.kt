/*
 * Holds venue details; every field but seatMaps is nullable, and seatMaps defaults to an empty
 * list when not passed.
 */
package com.dranotix.discoveryapi.mfx.model

data class VenueInfoResponse(
    val name: String?,
    val id: String?,
    val canonicalUrl: String?,
    val canonicalUrls: CanonicalUrls?,
    val imageUrl: String?,
    val address: VenueAddress?,
    val location: Location?,
    val generalInfoBlocks: GeneralInfoBlocks?,
    val notFound: Boolean?,
    val filters: Filters?,
    val seatMaps: List<Any> = emptyList()
)
