package com.dranotix.tickets.network.retrofit

import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that adds session-based authentication headers to outgoing requests.
 *
 * This interceptor adds different authentication headers depending on whether
 * the request is for an Archtics API or a Host API endpoint.
 *
 * @property data Session authentication data
 *
 * @see Data for available authentication tokens
 */
class SessionInterceptor(private val data: Data) : Interceptor {

    /**
     * Data class holding authentication tokens and email addresses for different service endpoints.
     *
     * @property hostToken API token for Host services
     * @property archticsToken API token for Archtics services
     * @property memberId Member identifier for Archtics API
     * @property hostEmail Email for Host API requests
     * @property archticsEmail Email for Archtics API requests
     */
    data class Data(
        val hostToken: String,
        val archticsToken: String,
        val memberId: String,
        val hostEmail: String,
        val archticsEmail: String,
    )

    /**
     * Intercepts the outgoing request and adds appropriate authentication headers.
     *
     * For Archtics requests (marked with `isArchtics` header):
     * - Access-Token-Archtics
     * - Member-Id
     * - x-tmx-email-archtics
     * - Authorization (Bearer token)
     *
     * For Host requests:
     * - Access-Token-Host
     * - x-tmx-email-host
     * - Authorization (Bearer token)
     *
     * @param chain The interceptor chain
     * @return The modified response
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        /**
         * Only the exact string "true" selects Archtics. An absent, empty or differently cased
         * value falls through to the Host headers. The marker header stays on the request.
         */
        if (request.header("isArchtics") == "true") {
            builder.header("Access-Token-Archtics", data.archticsToken)
            builder.header("Member-Id", data.memberId)
            builder.header("x-tmx-email-archtics", data.archticsEmail)
            // The Archtics token is sent twice: as Access-Token-Archtics and as the Bearer
            // credential.
            builder.header("Authorization", "Bearer " + data.archticsToken)
            return chain.proceed(builder.build())
        }
        /**
         * header() replaces existing values, so a caller-set token or Authorization is
         * overwritten. Tokens go out as given, so an empty one yields "Bearer " alone.
         */
        builder.header("Access-Token-Host", data.hostToken)
        builder.header("x-tmx-email-host", data.hostEmail)
        builder.header("Authorization", "Bearer " + data.hostToken)
        return chain.proceed(builder.build())
    }
}
