package com.dranotix.discoveryapi

import okhttp3.Response
import xd0.t_2
import okhttp3.Interceptor
import okhttp3.Request

class MFXVenueInfoHostInterceptor(
    private val apikeyProvider: ApiKeyProvider,
    private val endPointProvider: ApiEndPointProvider
) : Interceptor {

    /**
     * Both providers are read on every request, so a changed key or endpoint applies to the next
     * call without rebuilding this interceptor.
     */
    override fun intercept(chain: Interceptor.a_2): Response {
        val request = chain.request()
        // Rebuild the URL with the web endpoint and the "apikey" query parameter
        val apiUrl: t_2 = request.a.g().run {
            g(endPointProvider.webEndpoint)
            d("apikey", apikeyProvider.apiKey)
            e()
        }
        val apiRequest = request.c().run {
            a = apiUrl
            Request(this)
        }
        return chain.a(apiRequest)
    }
}
