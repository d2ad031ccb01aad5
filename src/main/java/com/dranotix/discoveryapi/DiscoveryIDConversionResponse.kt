/*
 * Holds an optional list of converted IDs, which is mutable and null by default.
 */
package com.dranotix.discoveryapi

data class DiscoveryIDConversionResponse(
        var idList: List<String>? = null

)
