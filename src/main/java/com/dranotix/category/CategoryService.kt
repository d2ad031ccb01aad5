/*
 * Retrofit API whose single suspend call GETs the configuration header with caller-supplied
 * headers and returns the raw Response.
 */
package com.dranotix.category

import com.dranotix.category.model.ConfigurationHeaderResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap

interface CategoryService {
    @GET("/api/config/header")
    suspend fun getCategoryResponse(
        @HeaderMap header: Map<String, String>
    ): Response<ConfigurationHeaderResponse>
}
