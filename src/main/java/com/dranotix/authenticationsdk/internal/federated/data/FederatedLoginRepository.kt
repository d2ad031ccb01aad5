package com.dranotix.authenticationsdk.internal.federated.data

import com.squareup.moshi.JsonClass
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.FederatedLoginResponse
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import timber.log.Timber

/**
 * Helper repository interface to perform the fetch of the federated login with [fetchToken].
 */
internal interface FederatedLoginRepository {

    /**
     * Fetch function used to retrieve from backend the federated login token information.
     * Returns null when the call fails or the response is empty.
     */
    suspend fun fetchToken(email: String, password: String, source: AuthSource): AuthToken?

    /**
     * Impl of [FederatedLoginRepository] used to perform the [FederatedLoginService.login] call.
     */
    class Impl(
        private val service: FederatedLoginService,
        private val headersBuilder: HeadersBuilder
    ) : FederatedLoginRepository{
        override suspend fun fetchToken(email: String, password: String, source: AuthSource): AuthToken? {
            // The endpoint takes a list, so the single credential set is wrapped in a one-element
            // list.
            val body = listOf(
                Exchange(
                    username = email,
                    password = password,
                    service = source.toString()
                )
            )

            // The source's string form names the service in both the request body and the headers.
            val headers = headersBuilder.build(
                backendType = source.toString(),
                language = ""
            )

            // Network or parsing failures are logged and turned into null, as the interface
            // contract says.
            val response = try {
                this.service.login(headers, body)
            } catch (exception: Exception) {
                Timber.e(exception)
                return null
            }

            return try {
                with(response) {
                    // An empty response list means no token. Otherwise only the first element is
                    // used.
                    if (this.isEmpty()) {
                        return null
                    }

                    AuthToken.fromResponse(this.first())
                }
            } catch (exception: Exception) {
                Timber.e(exception)
                return null
            }
        }
    }

    /**
     * Retrofit service of the federated login.
     */
    interface FederatedLoginService {

        /**
         * Login public service to retrieve from backend the token.
         */
        @POST("member/login")
        suspend fun login(
            @HeaderMap headers: Map<String, String>,
            @Body body: List<Exchange>
        ): List<FederatedLoginResponse>
    }

    /**
     * Exchange POJO.
     */
    @JsonClass(generateAdapter = true)
    data class Exchange(
        val username: String,
        val password: String,
        val service: String
    )
}
