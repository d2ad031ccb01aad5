package com.dranotix.discoveryapi

import okhttp3.Response
import okhttp3.Interceptor

/***
 * This interceptor points requests at the Discovery endpoint and adds the "apikey" as a query parameter
 */
class ApiKeyInterceptor(
    private val apikeyProvider: ApiKeyProvider,
    private val endPointProvider: ApiEndPointProvider
) : Interceptor {

    /**
     * The endpoint and key are read on every request, so market or key changes apply to the next
     * call.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // If the "X-Bypass-Interceptor" header is "true", bypass the interceptor and proceed with the request without adding the API key
        if (request.header(BYPASS_INTERCEPTOR) == TRUE) {
            // Bypassed requests go out unchanged, with no endpoint or key applied.
            return chain.proceed(request)
        }

        val builder = request.url.newBuilder()
        // The base URL setting, when set, replaces the market host (and its scheme and port).
        val baseUrl = ApiEndPointProvider.discoveryBaseUrl
        if (baseUrl != null) builder.scheme(baseUrl.scheme).host(baseUrl.host).port(baseUrl.port)
        else builder.host(endPointProvider.discoveryEndpoint)
        builder.addQueryParameter(API_KEY, apikeyProvider.apiKey)

        val url = builder.build()
        val requestBuilder = request.newBuilder()
        requestBuilder.url(url)
        // Forwards the rebuilt request, not the original, so later interceptors see the new URL.
        return chain.proceed(requestBuilder.build())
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
