package com.dranotix.discoveryapi

import xd0.d0_2
import xd0.t_2
import xd0.u_2
import xd0.z_2

class MFXVenueInfoHostInterceptor(
    private val apikeyProvider: ApiKeyProvider,
    private val endPointProvider: ApiEndPointProvider
) : u_2 {

    /**
     * Both providers are read on every request, so a changed key or endpoint applies to the next
     * call without rebuilding this interceptor.
     */
    override fun intercept(chain: u_2.a_2): d0_2 {
        val request = chain.request()
        // Rebuild the URL with the web endpoint and the "apikey" query parameter
        val apiUrl: t_2 = request.a.g().run {
            g(endPointProvider.webEndpoint)
            d("apikey", apikeyProvider.apiKey)
            e()
        }
        val apiRequest = request.c().run {
            a = apiUrl
            z_2(this)
        }
        return chain.a(apiRequest)
    }
}
