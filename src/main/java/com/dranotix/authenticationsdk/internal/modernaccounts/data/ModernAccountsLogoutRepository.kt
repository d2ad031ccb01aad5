/*
 * Signs a user out by POSTing the access token to accounts/signout and reduces the outcome to a
 * Boolean. The implementation replaces each null caller value with an empty string and builds
 * headers through HeadersBuilder. It then runs the Retrofit call on the IO dispatcher. It returns
 * true only when the response reports status value 202; any exception leads to false.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

internal interface ModernAccountsLogoutRepository {
    suspend fun logout(
        accessToken: String?,
        backendType: String?,
        language: String?,
        clientId: String?,
        placementId: String?,
        integratorId: String?
    ): Boolean

    companion object {
        /**
         * This is the only status value treated as success, so a response reporting 200 still
         * yields false.
         */
        const val SUCCESS_CODE = 202
    }

    class ModernAccountsLogoutRepositoryImpl(
        private val service: Service,
        private val headersBuilder: HeadersBuilder
    ) : ModernAccountsLogoutRepository {
        override suspend fun logout(
            accessToken: String?,
            backendType: String?,
            language: String?,
            clientId: String?,
            placementId: String?,
            integratorId: String?
        ): Boolean {
            // The flag starts false and only the status check sets it, so every failing path
            // returns false without assigning it.
            var success = false
            // A null access token is sent as an empty string; the key is never left out.
            val body = mapOf<String, String>(
                "accessToken" to (accessToken ?: "")
            )
            // The last argument is a fixed label naming this class.
            val headers = headersBuilder.build(
                backendType.orEmpty(),
                language.orEmpty(),
                clientId.orEmpty(),
                placementId.orEmpty(),
                integratorId.orEmpty(),
                "ModernAccountsLogoutRepository.ModernAccountsLogoutRepositoryImpl"
            )
            try {
                val response = withContext(Dispatchers.IO) {
                    service.logout(headers, body)
                }

                // A null response counts as failure, just like any status other than 202.
                if (null != response && SUCCESS_CODE == response.statusCodeValue) {
                    success = true
                }
            } catch (ex: Exception) {
                // Any failure is reported as an unsuccessful logout
            }

            return success
        }
    }

    interface Service {
        @POST("accounts/signout")
        suspend fun logout(
            @HeaderMap headers: Map<String, String>,
            @Body body: Map<String, String>
        ): LogoutResponse
    }
}
