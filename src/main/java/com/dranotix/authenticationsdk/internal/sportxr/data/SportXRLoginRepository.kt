/*
 * Exchanges an authorization code and its PKCE code verifier for an AuthToken by posting a form
 * body to connect/token through the Retrofit Service. Impl builds the parameter map from the code,
 * the verifier, and the optional redirect scheme and consumer key of SportXR. It then converts the
 * SportXRToken reply with AuthToken.fromSportXRToken.
 */
package com.dranotix.authenticationsdk.internal.sportxr.data

import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.SportXR
import com.dranotix.authenticationsdk.SportXRToken
import com.dranotix.authenticationsdk.internal.sportxr.domain.buildUrlPath
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import java.net.URLEncoder

internal interface SportXRLoginRepository {
    suspend fun fetchToken(code: String, codeVerifier: String): AuthToken?
    class Impl(
        private val service: Service,
        private val sportXR: SportXR
    ) : SportXRLoginRepository {
        override suspend fun fetchToken(code: String, codeVerifier: String): AuthToken? {
            val body = mutableMapOf<String, String>()
            body["grant_type"] = "authorization_code"
            body["code"] = code
            // redirect_uri and client_id are added only when SportXR supplies a non-null value;
            // otherwise the key is left out of the body.
            sportXR.redirectScheme?.let {
                body["redirect_uri"] = URLEncoder.encode(it, "utf-8")
            }
            sportXR.consumerKey?.let {
                body["client_id"] = it
            }
            body["code_verifier"] = codeVerifier
            val request = body.buildUrlPath().toRequestBody("text/plain".toMediaType())
            // The call runs on the IO dispatcher, and any exception, like a null reply, makes
            // fetchToken return null.
            return try {
                withContext(Dispatchers.IO) { service.exchangeToken(request) }
                    ?.run { AuthToken.fromSportXRToken(this) }
            } catch (ex: Exception) {
                null
            }
        }
    }
    interface Service {
        @Headers("Content-Type: application/x-www-form-urlencoded")
        @POST("connect/token")
        suspend fun exchangeToken(@Body body: RequestBody): SportXRToken?
    }
}
