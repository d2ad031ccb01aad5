/*
 * Exchanges codes for AuthToken values through Retrofit calls to the accounts endpoints.
 * LoginRepository builds a header map on each call from the backend type, the language and the
 * client, placement and integrator ids. It then wraps the inputs in a JSON body and posts it
 * through Service. Both calls turn any exception from the request into a null result, so a null
 * can mean either no token or a failed request.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.squareup.moshi.JsonClass
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface ModernAccountsLoginRepository {
    suspend fun login(
        code: String,
        backendType: String,
        language: String,
        clientId: String,
        placementId: String,
        integratorId: String,
        redirectUri: String,
    ): AuthToken?

    suspend fun systemExchange(
        code: String,
        backendType: String,
        language: String,
        clientId: String,
        placementId: String,
        integratorId: String,
        destinationSystem: String,
        destinationClientId: String,
    ): AuthToken?

    interface Service {
        // Body of accounts/exchange, holding the authorization code and redirect URI passed to
        // login.
        @JsonClass(generateAdapter = true)
        data class Exchange(val authorizationCode: String, val redirectUri: String)

        // Body of accounts/systemTokenExchange, filled from the arguments of systemExchange.
        @JsonClass(generateAdapter = true)
        data class SystemExchange(
            val sourceToken: String,
            val sourceClientId: String,
            val destinationClientId: String,
            val destinationSystem: String,
            val sourceSystem: String,
        )

        @POST("accounts/exchange")
        suspend fun exchangeToken(
            @HeaderMap headers: Map<String, String>,
            @retrofit2.http.Body exchange: Exchange,
        ): AuthToken?

        @POST("accounts/systemTokenExchange")
        suspend fun systemTokenExchange(
            @HeaderMap headers: Map<String, String>,
            @retrofit2.http.Body exchange: SystemExchange,
        ): AuthToken?
    }

    class LoginRepository(
        private val service: Service,
        private val headersBuilder: HeadersBuilder,
    ) : ModernAccountsLoginRepository {

        override suspend fun login(
            code: String,
            backendType: String,
            language: String,
            clientId: String,
            placementId: String,
            integratorId: String,
            redirectUri: String,
        ): AuthToken? {
            // Both methods pass the same fixed final argument to the header builder, so their
            // headers differ only through the other parameters.
            val headerMap = headersBuilder.build(
                backendType,
                language,
                clientId,
                placementId,
                integratorId,
                "ModernAccountsLoginRepository.LoginRepository",
            )
            // Any exception thrown by the service call, such as a network or HTTP error, is caught
            // here and returned as null.
            return try {
                service.exchangeToken(
                    headers = headerMap,
                    exchange = Service.Exchange(
                        authorizationCode = code,
                        redirectUri = redirectUri
                    )
                )
            } catch (e: Exception) {
                null
            }
        }

        override suspend fun systemExchange(
            code: String,
            backendType: String,
            language: String,
            clientId: String,
            placementId: String,
            integratorId: String,
            destinationSystem: String,
            destinationClientId: String,
        ): AuthToken? {
            val headerMap = headersBuilder.build(
                backendType,
                language,
                clientId,
                placementId,
                integratorId,
                "ModernAccountsLoginRepository.LoginRepository",
            )
            return try {
                // The code is sent as sourceToken, clientId as sourceClientId and backendType as
                // sourceSystem. The caller's own client and backend therefore form the source
                // side, and the two destination arguments form the target.
                service.systemTokenExchange(
                    headers = headerMap,
                    exchange = Service.SystemExchange(
                        sourceToken = code,
                        sourceClientId = clientId,
                        destinationClientId = destinationClientId,
                        destinationSystem = destinationSystem,
                        sourceSystem = backendType,
                    )
                )
            } catch (e: Exception) {
                null
            }
        }
    }
}
