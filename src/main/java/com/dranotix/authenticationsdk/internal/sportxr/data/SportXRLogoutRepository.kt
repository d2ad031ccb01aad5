/*
 * Ends the SPORTXR session by calling connect/endsession with the stored ID token as hint, reading
 * that token from AuthRepository under the injected consumer key.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import retrofit2.http.GET
import retrofit2.http.Query

internal interface SportXRLogoutRepository {
    suspend fun logout(): Boolean
    class Impl(
        private val service: Service,
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val consumerKey: String
    ) : SportXRLogoutRepository {
        override suspend fun logout(): Boolean {
            val data = authRepository.getAuthTokenData(consumerKey, AuthSource.SPORTXR)
            // The result only reports whether the call completed: true when the request returns
            // without throwing, false on any exception, since the endpoint declares no response
            // body to inspect.
            return try {
                service.logout(
                    idTokenHint = data?.idToken ?: "",
                    logoutRedirectUri = "redirect_uri"
                )
                true
            } catch (ex: Exception) {
                false
            }
        }
    }
    interface Service {
        @GET("connect/endsession")
        suspend fun logout(
            @Query("id_token_hint") idTokenHint: String,
            @Query("post_logout_redirect_uri") logoutRedirectUri: String
        )
    }
}
