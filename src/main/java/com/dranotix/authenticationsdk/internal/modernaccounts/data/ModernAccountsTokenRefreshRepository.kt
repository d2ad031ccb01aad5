/*
 * Exchanges a refresh token for a new AuthToken by POSTing it to accounts/refresh. Impl turns null
 * inputs into empty strings and builds headers through HeadersBuilder. It returns the parsed
 * token, or null when the call throws for any reason. Unlike logout, it calls the service on the
 * caller's dispatcher.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface ModernAccountsTokenRefreshRepository {
    suspend fun refreshToken(
        refreshToken: String?,
        backendType: String?,
        language: String?,
        clientId: String?,
        placementId: String?,
        integratorId: String?
    ): AuthToken?

    class Impl(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ) : ModernAccountsTokenRefreshRepository {
        override suspend fun refreshToken(
            refreshToken: String?,
            backendType: String?,
            language: String?,
            clientId: String?,
            placementId: String?,
            integratorId: String?
        ): AuthToken? {
            // A null refresh token goes out as an empty string under the same key.
            val body = mapOf<String, String>(
                "refreshToken" to (refreshToken ?: "")
            )
            // The last argument is a fixed label naming this implementation.
            val headers = headersBuilder.build(
                backendType.orEmpty(),
                language.orEmpty(),
                clientId.orEmpty(),
                placementId.orEmpty(),
                integratorId.orEmpty(),
                "ModernAccountsTokenRefreshRepository.Impl"
            )
            // Catching Exception also catches CancellationException, so cancellation returns null
            // instead of propagating.
            return try {
                service.refreshToken(headers, body)
            } catch (ex: Exception) {
                // Any failure yields no token
                null
            }
        }
    }

    interface Service {
        @POST("accounts/refresh")
        suspend fun refreshToken(
            @HeaderMap headers: Map<String, String>,
            @Body body: Map<String, String>
        ): AuthToken
    }
}
