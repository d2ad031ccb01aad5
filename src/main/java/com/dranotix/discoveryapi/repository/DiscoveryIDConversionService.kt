/*
 * Retrofit contract that converts ids for a host and returns them as a list of strings.
 */
package com.dranotix.discoveryapi.repository

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface DiscoveryIDConversionService {
    @GET("/discovery/v2/ids/{host}")
    suspend fun getDiscoveryIds(
        @Path("host") host: String,
        @Query("id") ids: String?
    ): Response<List<String>>
}
