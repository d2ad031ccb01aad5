package com.dranotix.prismic

import com.dranotix.prismic.model.PrismicResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit API of the content service that holds an attraction's hero image (built by
 * discoveryapi.di.prismicModule on ApiEndPointProvider.webEndpoint). Written from its callers for
 * this build: they show the one call and its answer, not the path, so the path here is this
 * build's own.
 */
interface PrismicService {
    @GET("prismic/{legacyId}")
    suspend fun getPrismicImage(@Path("legacyId") legacyId: String): Response<PrismicResponse>
}
