package com.dranotix.discoveryapi.models

/**
 * One classification of a discovery entity (an entry of "classifications"). Written for this
 * build from its reader, DiscoveryClassificationMapper.
 */
data class DiscoveryClassificationResponse(
    val primary: Boolean? = null,
    val segment: DiscoveryClassificationItemResponse? = null,
    val genre: DiscoveryClassificationItemResponse? = null,
    val subGenre: DiscoveryClassificationItemResponse? = null,
    val type: DiscoveryClassificationItemResponse? = null,
    val subType: DiscoveryClassificationItemResponse? = null
) {
    /** A segment, genre or type: its id and name. */
    data class DiscoveryClassificationItemResponse(
        val id: String? = null,
        val name: String? = null
    )
}
