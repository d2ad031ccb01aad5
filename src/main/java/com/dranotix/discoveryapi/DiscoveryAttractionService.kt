/*
 * Exposes attraction search and attraction detail lookups as suspend calls over two injected use
 * cases, returning each use case's Resource result unchanged. Search passes the caller's criteria
 * straight through. Both detail overloads build TMDiscoveryParams from
 * DiscoveryUtils.currentMarketDomain, the API domain derived from it, and fixed extension,
 * visibility and view constants, then wrap them in GetDiscoveryDetailsParams. The market is read
 * at call time, so switching markets affects the next request.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.entity.GetDiscoveryDetailsParams
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsCriteria
import com.dranotix.discoveryapi.models.DiscoveryAttractionSearchCriteria
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.attraction.GetAttractionDetailsUseCase
import com.dranotix.discoveryapi.usecase.attractionsearch.GetAttractionSearchUseCase
import com.dranotix.discoveryapi.usecase.event.entity.TMDiscoveryParams
import com.dranotix.discoveryapi.utils.DiscoveryUtils

class DiscoveryAttractionService(
    private val getAttractionSearchUseCase: GetAttractionSearchUseCase,
    private val getAttractionDetailsUseCase: GetAttractionDetailsUseCase
) {

    suspend fun getAttractionSearchResults(
        discoverySearchParams: DiscoveryAttractionSearchCriteria
    ): Resource<List<DiscoveryAttraction>?> {
        return getAttractionSearchUseCase.invoke(discoverySearchParams)
    }

    /**
     * Looks up by id alone: the id goes into GetDiscoveryDetailsParams with no criteria.
     */
    suspend fun getAttractionDetailsResult(attractionID: String): Resource<List<DiscoveryAttraction>?> {
        val getEventDetailsParams = GetDiscoveryDetailsParams(
            id = attractionID,
            criteria = null,
            discoveryParams = TMDiscoveryParams(
                discoveryMarket = DiscoveryUtils.currentMarketDomain,
                discoveryDomain = DiscoveryUtils.getDiscoveryAPIDomain(
                    marketDomain = DiscoveryUtils.currentMarketDomain
                ),
                DISCOVERY_EXTENSION,
                DISCOVER_VISIBILITY,
                DISCOVER_VIEW
            ),
            null
        )
        return getAttractionDetailsUseCase.invoke(getEventDetailsParams)
    }

    /**
     * Looks up by criteria instead of by id, so the id slot is left blank and the criteria object
     * drives the request.
     */
    suspend fun getAttractionDetailsResult(attractionDetailsCriteria: DiscoveryAttractionDetailsCriteria):
            Resource<List<DiscoveryAttraction>?> {
        val discoveryAttractionParams = TMDiscoveryParams(
            discoveryMarket = DiscoveryUtils.currentMarketDomain,
            discoveryDomain = DiscoveryUtils.getDiscoveryAPIDomain(
                marketDomain = DiscoveryUtils.currentMarketDomain
            ),
            DISCOVERY_EXTENSION,
            DISCOVER_VISIBILITY,
            DISCOVER_VIEW,
        )
        return getAttractionDetailsUseCase.invoke(
            GetDiscoveryDetailsParams(
                "",
                attractionDetailsCriteria,
                discoveryAttractionParams,
                null
            )
        )
    }
}
