/*
 * Retrofit contract for events: details by domain and id, details by id alone, and a search. Every
 * call suspends and returns the unparsed-status Response, so error codes arrive as values rather
 * than exceptions.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.DiscoveryEventDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryEventsContainerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface DiscoveryEventService {
    /**
     * domain and id both fill path segments, so both must be present.
     */
    @GET("discovery/v2/events/{domain}/{id}")
    suspend fun getEventDetails(
        @Path("domain") domain: String,
        @Path("id") id: String,
        @QueryMap queryParams: @JvmSuppressWildcards Map<String, String?>
    ): Response<DiscoveryEventDetailsResponse>

    /**
     * Same response type as getEventDetails, but the path holds only the id.
     */
    @GET("discovery/v2/events/{id}")
    suspend fun getEventDetailsV2(
        @Path("id") id: String,
        @QueryMap queryParams: @JvmSuppressWildcards Map<String, String?>
    ): Response<DiscoveryEventDetailsResponse>

    /**
     * Filters and paging travel only in the query map.
     */
    @GET("discovery/v2/events")
    suspend fun getEvents(
        @QueryMap queryParams: @JvmSuppressWildcards Map<String, String?>
    ): Response<DiscoveryEventsContainerResponse>
}
