package com.dranotix.discoveryapi.models

/**
 * The "page" block of a discovery search answer. Written for this build from the container
 * responses that hold it.
 */
data class DiscoveryPaginationResponse(
    val size: Int = 0,
    val totalElements: Int = 0,
    val totalPages: Int = 0,
    val number: Int = 0
)
