package com.dranotix.authenticationsdk.internal.networking

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that, when the device is offline, makes the request be served
 * from the cache only, no matter how stale the cached response is.
 * If internet is connected, `NetworkCacheInterceptor` will take over.
 *
 */
internal class OfflineCacheInterceptor(val context: Context) : Interceptor
{
    override fun intercept(chain: Interceptor.Chain): Response
    {
        var request = chain.request()
        if (!NetworkUtils.isInternetConnected(context))
            // A max-stale of Int.MAX_VALUE seconds accepts a cached copy of any age. With
            // only-if-cached and no cached copy, OkHttp answers 504 instead of using the network.
            request = request.newBuilder().header(
                "Cache-Control",
                "public, only-if-cached, max-stale=2147483647"
            ).removeHeader("Pragma").build()
        return chain.proceed(request)
    }
}
