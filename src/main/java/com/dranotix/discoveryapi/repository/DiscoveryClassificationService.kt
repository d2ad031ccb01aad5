/*
 * Retrofit contract for classification data: one entry by id, or a JSON listing filtered by the
 * query map. Both return the raw Response.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.models.classification.ClassificationResponse
import com.dranotix.discoveryapi.models.classification.DiscoveryClassificationData
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface DiscoveryClassificationService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL.
     */
    @GET("/discovery/v2/classifications/{id}")
    suspend fun getClassificationDetails(
        @Path("id") id: String,
        @QueryMap queryParams: @JvmSuppressWildcards Map<String, String?>
    ): Response<DiscoveryClassificationData>

    /**
     * Returns a ClassificationResponse, not DiscoveryClassificationData, so listing and detail
     * parse differently.
     */
    @GET("/discovery/v2/classifications.json")
    suspend fun getClassifications(
        @QueryMap queryParams: @JvmSuppressWildcards Map<String, String?>
    ): Response<ClassificationResponse>
}
