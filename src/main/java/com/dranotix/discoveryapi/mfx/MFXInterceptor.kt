/*
 * Rewrites each outgoing request in one pass: it swaps the host for the configured discovery
 * endpoint, appends an apikey query parameter and sets fixed headers before the chain proceeds.
 */
package com.dranotix.discoveryapi.mfx

import com.dranotix.category.ApiUserAgentProvider
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.ApiKeyProvider

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Points requests at the discovery endpoint host, adds the API key
 * query parameter and the platform and user-agent headers.
 */
class MFXInterceptor internal constructor(
    private val apikeyProvider: ApiKeyProvider,
    private val endPointProvider: ApiEndPointProvider,
    private val apiUserAgentProvider: ApiUserAgentProvider
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = run {
            val builder = request.url.newBuilder()
            // Only the host changes, so the scheme, port, path and existing query parameters come
            // from the original URL.
            builder.host(endPointProvider.discoveryEndpoint)
            builder.addQueryParameter("apikey", apikeyProvider.apiKey)
            builder.build()
        }
        val newRequest = request.newBuilder().apply {
            url(url)
            header("X-Tmplatform", "global")
            // header() replaces any earlier user-agent, and a null provider string goes out as an
            // empty value.
            header("user-agent", apiUserAgentProvider.userAgentString ?: "")
        }.build()

        return chain.proceed(newRequest)
    }
}
