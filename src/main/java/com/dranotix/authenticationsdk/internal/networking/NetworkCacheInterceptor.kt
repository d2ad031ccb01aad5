package com.dranotix.authenticationsdk.internal.networking

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that marks responses as publicly cacheable (for 5 mins when
 * [shouldCache] is set) unless the request already has a `Cache-Control` header,
 * and removes the `Pragma` header from the response.
 *
 */
internal class NetworkCacheInterceptor(private val shouldCache: Boolean = true) :
    Interceptor
{
    override fun intercept(chain: Interceptor.Chain): Response
    {
        val mResponse: Response = chain.proceed(chain.request())
        val builder: Response.Builder = mResponse.newBuilder()
        // Only the request's Cache-Control is checked. Any Cache-Control the server sent on the
        // response is overwritten.
        if (chain.request().header("Cache-Control") == null)
            // For example, shouldCache gives "public, max-age=300", while false gives just
            // "public".
            builder.header(
                "Cache-Control",
                "public${if (shouldCache) ", max-age=" + 5 * 60 else ""}")
        builder.removeHeader("Pragma")
        return builder.build()
    }
}
