package com.dranotix.discoveryapi

import okhttp3.Response
import okhttp3.Interceptor
import okhttp3.Request

/***
 * This interceptor points requests at the Discovery endpoint and adds the "apikey" as a query parameter
 */
internal class ApiKeyInterceptor(
    private val apikeyProvider: ApiKeyProvider,
    private val endPointProvider: ApiEndPointProvider
) : Interceptor {

    /**
     * The endpoint and key are read on every request, so market or key changes apply to the next
     * call.
     */
    override fun intercept(chain: Interceptor.a_2): Response {
        val request = chain.request()

        // If the "X-Bypass-Interceptor" header is "true", bypass the interceptor and proceed with the request without adding the API key
        if (request.b(BYPASS_INTERCEPTOR) == TRUE) {
            // Bypassed requests go out unchanged, with no endpoint or key applied.
            return chain.a(request)
        }

        val builder = request.a.g()
        builder.g(endPointProvider.discoveryEndpoint)
        builder.d(API_KEY, apikeyProvider.apiKey)

        val url = builder.e()
        val requestBuilder = request.c()
        requestBuilder.a = url
        // Forwards the rebuilt request, not the original, so later interceptors see the new URL.
        return chain.a(Request(requestBuilder))
    }

    companion object {

        const val API_KEY = "apikey"

        const val BYPASS_INTERCEPTOR = "X-Bypass-Interceptor"

        /**
         * Compared with ==, so matching is exact and case-sensitive; "True" does not bypass.
         */
        const val TRUE = "true"
    }
}
