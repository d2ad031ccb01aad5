/*
 * Gives callers outside the module venue-detail lookups by passing each request straight to
 * GetMFXVenueDetailsUseCase and returning its Resource unchanged.
 */
package com.dranotix.discoveryapi.mfx

import com.dranotix.discoveryapi.mfx.entity.MFXVenueInfoParams
import com.dranotix.discoveryapi.mfx.usecase.GetMFXVenueDetailsUseCase
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.discoveryapi.usecase.Resource

class MFXDiscoveryVenueService internal constructor(private val getMFXVenueDetailsUseCase: GetMFXVenueDetailsUseCase) {

    suspend fun getVenueDetailsResult(venueParams: MFXVenueInfoParams): Resource<DiscoveryVenue?> {
        // A null DiscoveryVenue inside the Resource is passed through as is.
        return getMFXVenueDetailsUseCase.invoke(venueParams)
    }

}
