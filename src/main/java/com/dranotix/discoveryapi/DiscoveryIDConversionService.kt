/*
 * Offers three ID conversion lookups that take the same TMDiscoveryIDConversionParams and forward
 * it unchanged, each to its own suspending use case. They differ only in the result type: event
 * models, plain ID strings or venue models. The service keeps no state, so the calls may be made
 * in any order.
 */
package com.dranotix.discoveryapi

import com.dranotix.discoveryapi.entity.TMDiscoveryIDConversionParams
import com.dranotix.discoveryapi.mfx.usecase.GetDiscoveryEventIdsConversionUseCase
import com.dranotix.discoveryapi.mfx.usecase.GetDiscoveryIDConversionUseCase
import com.dranotix.discoveryapi.mfx.usecase.GetDiscoveryVenueIdsConversionUseCase
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.usecase.Resource

class DiscoveryIDConversionService constructor(
        private val getDiscoveryIDUseCase: GetDiscoveryIDConversionUseCase,
        private val getDiscoveryEventIDUseCase: GetDiscoveryEventIdsConversionUseCase,
        private val getDiscoveryVenueIDUseCase: GetDiscoveryVenueIdsConversionUseCase
) {

    suspend fun getDiscoveryEventIDConversionResults(discoveryIDConversionParams: TMDiscoveryIDConversionParams): Resource<List<DiscoveryEvent>> {
        return getDiscoveryEventIDUseCase.invoke(discoveryIDConversionParams)
    }


    /**
     * Only this lookup wraps a nullable list in its Resource, so a null payload must be handled
     * apart from an empty one.
     */
    suspend fun getDiscoveryIDConversionResults(discoveryIDConversionParams: TMDiscoveryIDConversionParams): Resource<List<String>?> {
        return getDiscoveryIDUseCase.invoke(discoveryIDConversionParams)
    }


    suspend fun getDiscoveryVenueIDConversionResults(discoveryIDConversionParams: TMDiscoveryIDConversionParams): Resource<List<DiscoveryVenue>> {
        return getDiscoveryVenueIDUseCase.invoke(discoveryIDConversionParams)
    }
}
