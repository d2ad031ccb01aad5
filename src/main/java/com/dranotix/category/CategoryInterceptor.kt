package com.dranotix.category

import com.dranotix.discoveryapi.ApiEndPointProvider
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Rewrites every request's host and sets the platform and user-agent headers before sending it.
 */
class CategoryInterceptor(
    private val endPointProvider: ApiEndPointProvider,private val apiUserAgentProvider: ApiUserAgentProvider
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        //Put the host name in the url.
        val httpUrlBuilder = request.url.newBuilder()
        // Only the host is replaced; scheme, path and query of the request are kept.
        httpUrlBuilder.host(endPointProvider.webEndpoint)
        var urlWithHost = httpUrlBuilder.build()

        val newRequestBuilder = request.newBuilder()
        newRequestBuilder.url(urlWithHost)
        //Platform header is always global
        newRequestBuilder.header("X-Tmplatform","global")
        //If user not set the api user Agent by default "".
        val userAgent = apiUserAgentProvider.userAgentString
        // header() replaces any user-agent already set on the request.
        newRequestBuilder.header("user-agent", userAgent ?: "")

        return chain.proceed(newRequestBuilder.build())
    }
}
