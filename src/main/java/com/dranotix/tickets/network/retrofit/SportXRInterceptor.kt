package com.dranotix.tickets.network.retrofit

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that adds SportXR-specific authentication header to outgoing requests.
 *
 * Adds the `access-token-sportxr` header when a host token is available.
 *
 * @property data Session data containing authentication credentials, including host token
 *
 * @see SessionInterceptor.Data for the data structure
 */
class SportXRInterceptor(private val data: SessionInterceptor.Data) : Interceptor {
    /**
     * Intercepts the outgoing request and adds the SportXR access token header if available.
     *
     * @param chain The interceptor chain
     * @return The response from the server
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        // Blank means empty or whitespace only. In that case the header is left out, although
        // SessionInterceptor still sends the same hostToken.
        if (data.hostToken.isNotBlank()) {
            builder.header("access-token-sportxr", data.hostToken)
        }
        return chain.proceed(builder.build())
    }
}
