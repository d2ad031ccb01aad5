/*
 * Obtains a new AuthToken for the SPORTXR source with the refresh-token grant, posting a form body
 * to connect/token. Impl reads the stored refresh token from AuthRepository under the injected
 * consumer key and builds the parameter map. It then converts the SportXRToken reply with
 * AuthToken.fromSportXRToken.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.SportXRToken
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.sportxr.domain.buildUrlPath
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface SportXRRefreshRepository {
    suspend fun refreshToken(): AuthToken?
    class Impl(
        private val service: Service,
        @Qualifiers.ApiKey private val consumerKey: String,
        private val authRepository: AuthRepository,
        private val sportXR: SportXR
    ) : SportXRRefreshRepository {
        override suspend fun refreshToken(): AuthToken? {
            // When no token data or no refresh token is stored, the method returns null before any
            // request is made.
            val refreshToken =
                authRepository
                    .getAuthTokenData(consumerKey, AuthSource.SPORTXR)
                    ?.refreshToken ?: return null
            val body = mutableMapOf<String, String>()
            body["grant_type"] = "refresh_token"
            body["refresh_token"] = refreshToken
            // client_id comes from SportXR rather than the injected consumerKey used for the
            // lookup, and is sent only when non-null.
            sportXR.consumerKey?.let {
                body["client_id"] = it
            }
            val request = body.buildUrlPath().toRequestBody("text/plain".toMediaType())
            // Any exception or a null reply yields null, so callers cannot tell these cases apart.
            return try {
                service.refreshToken(request)?.run { AuthToken.fromSportXRToken(this) }

            } catch (ex: Exception) {
                null
            }
        }
    }
    interface Service {
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("connect/token")
        suspend fun refreshToken(@Body body: RequestBody): SportXRToken?
    }
}
