/*
 * Retrofit contract for venues: details by host and id, by id alone, a legacy lookup, and a
 * search. Details calls return one venue; the legacy and search calls return a container.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.DiscoveryVenueDetailsResponse
import com.dranotix.discoveryapi.DiscoveryVenuesContainerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface DiscoveryVenueService {
    /**
     * Here locale is a single query parameter, not a map entry.
     */
    @GET("discovery/v2/venues/{host}/{id}")
    suspend fun getDiscoveryHostVenueDetails(
        @Path("host") host: String?,
        @Path("id") venueId: String,
        @Query("locale") locale: String?
    ): Response<DiscoveryVenueDetailsResponse>

    @GET("discovery/v2/venues/{id}")
    suspend fun getDiscoveryVenueDetails(
        @Path("id") venueId: String,
        @QueryMap queryParams: @JvmSuppressWildcards Map<String, String?>
    ): Response<DiscoveryVenueDetailsResponse>

    /**
     * The id goes into the query string, not the path, and the answer is a container.
     */
    @GET("discovery/v2/venues/legacy")
    suspend fun getLegacyVenueDetails(
        @Query("id") venueId: String,
        @QueryMap queryParams: @JvmSuppressWildcards Map<String, String?>
    ): Response<DiscoveryVenuesContainerResponse>

    /**
     * The leading slash resolves from the host root, unlike the other venue paths.
     */
    @GET("/discovery/v2/venues")
    suspend fun getVenueSearchDetails(
        @QueryMap queryParams: @JvmSuppressWildcards Map<String, String?>
    ): Response<DiscoveryVenuesContainerResponse>
}
