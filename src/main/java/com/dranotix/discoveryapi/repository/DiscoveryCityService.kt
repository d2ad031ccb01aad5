/*
 * Retrofit contract that fetches city media from a caller-built absolute or relative URL.
 */
package com.dranotix.discoveryapi.repository

import com.dranotix.discoveryapi.models.DiscoveryCityMediaResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface DiscoveryCityService {
    @GET
    suspend fun getCityMedia(
        @Url url: String,
        @Header("X-Bypass-Interceptor") bypassInterceptor: Boolean = true
    ): Response<DiscoveryCityMediaResponse>
}
