package com.dranotix.promoted.usecase

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.promoted.usecase.promoted.GetPromotedAdResponseUseCase
import xd0.e0_2

/**
 * This class is the use case layer required to retrieve the data for the presentation layer
 */
class DiscoveryPromotedService internal constructor(
    private val promotedAdResponseUseCase: GetPromotedAdResponseUseCase
) {
    /**
     * This passes straight through to the use case and returns its Resource unchanged.
     */
    suspend fun getPromotedAd(parameter: String): Resource<e0_2>{
        return promotedAdResponseUseCase(parameter)
    }

}
