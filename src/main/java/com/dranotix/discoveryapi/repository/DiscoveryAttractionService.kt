/*
 * Retrofit contract for attraction lookups: a search, details by id, details by host and id, and a
 * domain-scoped JSON listing. Each call suspends and returns the raw Response, so callers must
 * check isSuccessful and body themselves.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryAttractionsContainerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface DiscoveryAttractionService {
    /**
     * These paths have no leading slash, so they resolve under the base URL's path.
     */
    @GET("discovery/v2/attractions")
    suspend fun getAttractionSearchDetails(
        @QueryMap queryParams: @JvmSuppressWildcards Map<String, String?>
    ): Response<DiscoveryAttractionsContainerResponse>

    @GET("discovery/v2/attractions/{id}")
    suspend fun getDiscoveryAttractionDetails(
        @Path("id") id: String,
        @QueryMap queryParams: @JvmSuppressWildcards Map<String, String?>
    ): Response<DiscoveryAttractionDetailsResponse>

    /**
     * This overload and the one below share a name but differ in parameters and return type.
     */
    @GET("discovery/v2/attractions/{host}/{id}")
    suspend fun getLegacyAttractionDetails(
        @Path("host") host: String,
        @Path("id") id: String,
        @QueryMap queryParams: @JvmSuppressWildcards Map<String, String?>
    ): Response<DiscoveryAttractionDetailsResponse>

    /**
     * domain is sent as its own query parameter next to the map entries.
     */
    @GET("discovery/v2/attractions.json")
    suspend fun getLegacyAttractionDetails(
        @QueryMap queryParams: @JvmSuppressWildcards Map<String, String?>,
        @Query("domain") domain:String
    ): Response<DiscoveryAttractionsContainerResponse>
}
