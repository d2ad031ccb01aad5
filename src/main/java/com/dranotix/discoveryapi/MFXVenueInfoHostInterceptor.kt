/*
 * OkHttp interceptor that sends each request to the host from ApiEndPointProvider and appends an
 * "apikey" query parameter from ApiKeyProvider.
 */
package com.dranotix.discoveryapi

import okhttp3.Response
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request

class MFXVenueInfoHostInterceptor(
    private val apikeyProvider: ApiKeyProvider,
    private val endPointProvider: ApiEndPointProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Rebuild the URL with the web endpoint and the "apikey" query parameter
        val apiUrl: HttpUrl = request.url.newBuilder().run {
            // Only the host is replaced; scheme, port, path and existing query parameters are
            // kept.
            host(endPointProvider.webEndpoint)
            addQueryParameter("apikey", apikeyProvider.apiKey)
            build()
        }
        val apiRequest = request.newBuilder().run {
            url(apiUrl)
            build()
        }
        return chain.proceed(apiRequest)
    }
}
