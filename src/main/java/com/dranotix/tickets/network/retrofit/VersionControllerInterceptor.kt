package com.dranotix.tickets.network.retrofit

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that intercepts API requests and applies version-specific logic.
 *
 * This interceptor automatically upgrades specific endpoints from v1 to v2.
 * Currently targets the [GET_TICKETS_ENDPOINT] (`events/securetickets/`) and
 * replaces every version indicator `/v1/` in the URL with `/v2/`.
 *
 *
 * The interceptor checks the full request URL for the target endpoint, replaces
 * the version indicators, and proceeds with the modified request.
 *
 *
 * ## URL Transformation Example
 * ```
 * Input:  https://api.example.com/v1/events/securetickets/12345
 * Output: https://api.example.com/v2/events/securetickets/12345
 * ```
 *
 * ## Behavior
 * - **Target endpoint found**: Replaces `/v1/` with `/v2/` in the URL
 * - **Endpoint not found**: Request passes through unchanged
 * - **Invalid URL format**: The original URL is kept
 *
 * ## Thread Safety
 * This interceptor is thread-safe as it creates new request instances and does not
 * maintain any mutable state between requests.
 *
 * @see GET_TICKETS_ENDPOINT for the endpoint being version-upgraded
 */
internal class VersionControllerInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        // Matches anywhere in the full URL string, including host and query, not only the path.
        if (url.toString().contains(GET_TICKETS_ENDPOINT)) {
            val newRequestBuilder = request.newBuilder()
            val newUrlWithVersion =
                url.toString().replace("/v1/", "/v2/")

            val newHttpUrl = newUrlWithVersion.toHttpUrlOrNull()
            // If the rewritten string does not parse, the original URL is kept.
            newRequestBuilder.url(newHttpUrl ?: url)
            return chain.proceed(newRequestBuilder.build())
        }
        return chain.proceed(request)
    }

    private companion object {
        const val GET_TICKETS_ENDPOINT: String = "events/securetickets/"
    }
}
