/*
 * Holds optional filters for an attraction-details request, and every field defaults to null.
 */
package com.dranotix.discoveryapi.models

import com.dranotix.discoveryapi.enums.TMMarketDomain

/**
 * webDomain uses the same TMMarketDomain enum that DiscoveryAttraction stores as tmMarketDomain.
 */
data class DiscoveryAttractionDetailsCriteria(
        val attractionIDList            : List<String>?     = null,
        val pageSize                    : Int?              = null,
        val sortMethod                  : String?           = null,
        val classificationIdentifiers   : List<String>?     = null,
        val webDomain                   : TMMarketDomain?   = null,
        val locale                      : String?           = null
)
