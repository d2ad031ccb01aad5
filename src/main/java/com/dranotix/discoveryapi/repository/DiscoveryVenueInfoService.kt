/*
 * Retrofit contract for the venue info endpoint, driven by query parameters.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface DiscoveryVenueInfoService {
    /**
     * No leading slash, so the path is relative to the base URL's path.
     */
    @GET("api/venue/info")
    suspend fun getMFXVenueInfo(
        @QueryMap queryParams: @JvmSuppressWildcards Map<String, String?>
    ): Response<DiscoveryVenueDetailsResponse>
}
