package com.dranotix.discoveryapi

/**
 * A sales window of an event ("sales.public", or an entry of "sales.presales"). Written for this
 * build from its reader, DiscoveryDateRangeMapper.
 */
data class PublicSalesResponse(
    val name: String? = null,
    val startDateTime: String? = null,
    val endDateTime: String? = null,
    val startTBD: Boolean? = null,
    val url: String? = null,
    val description: String? = null
)
