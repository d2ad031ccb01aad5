package com.dranotix.promoted.usecase

import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.promoted.usecase.promoted.GetPromotedAdResponseUseCase
import okhttp3.ResponseBody

/**
 * This class is the use case layer required to retrieve the data for the presentation layer
 */
class DiscoveryPromotedService internal constructor(
    private val promotedAdResponseUseCase: GetPromotedAdResponseUseCase
) {
    /**
     * This passes straight through to the use case and returns its Resource unchanged.
     */
    suspend fun getPromotedAd(parameter: String): Resource<ResponseBody?>{
        return promotedAdResponseUseCase(parameter)
    }

}
