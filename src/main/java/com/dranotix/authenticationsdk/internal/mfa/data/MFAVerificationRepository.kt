/*
 * Asks the backend whether a device MFA token is valid for a member and reduces the answer to a
 * boolean. Impl gets a valid auth token, picks header names from the token's AuthSource, adds
 * session values and the injected unique id, and then sends the GET through Service. Any completed
 * response counts as valid. A missing auth token or a failed call gives false.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers

internal interface MFAVerificationRepository {
    suspend fun verifyMFAToken(apiKey: String, mfaToken: String, memberId: String): Boolean

    /**
     * Impl ignores the response body, so only whether the request succeeds or throws matters.
     */
    interface Service {
        @Headers("Cache-Control: ")
        @GET("mfa/device/validation")
        suspend fun validateMFAToken(@HeaderMap headers: Map<String, String>): ResponseBody
    }

    class Impl(private val authRepository: AuthRepository,
                        private val service: Service,
                        private val headersBuilder: HeadersBuilder,
                        private val userDetailsLocalRepository: UserDetailsLocalRepository,
                        @Qualifiers.UniqueId private val uniqueId: String) : MFAVerificationRepository {
        override suspend fun verifyMFAToken(apiKey: String, mfaToken: String, memberId: String): Boolean {
            // The pair holds the token in first and its source in second; with no valid token no
            // request is sent.
            val authToken = authRepository.getValidAuthToken(apiKey) ?: return false

            // Header names for the member id and access token depend on the token's source
            val (authSourceStr, memberIdHeaderKey, accessTokenHeaderKey) = when (authToken.second) {
                AuthSource.HOST -> Triple("HOST", "x-host-member-id", "Access-Token-Host")
                AuthSource.ARCHTICS -> Triple("ARCHTICS", "member-id", "Access-Token-Archtics")
                AuthSource.MFX -> Triple("MICROFLEX", "x-microflex-member-id", "Access-Token-MFX")
                AuthSource.SPORTXR -> Triple("SPORTXR", "x-team-member-id", "access-token-sportxr")
            }
            val userDetailsSidKey = "USER_DETAILS_SID"
            val userDetailsBidKey = "USER_DETAILS_BID"
            val globalUserIdKey = "GLOBAl_USER_ID"

            // Missing session values are sent as empty strings, so these three headers are always
            // sent.
            val userDetailsSid = userDetailsLocalRepository.getString(userDetailsSidKey) ?: ""
            val userDetailsBid = userDetailsLocalRepository.getString(userDetailsBidKey) ?: ""
            val globalUserId = userDetailsLocalRepository.getString(globalUserIdKey) ?: ""

            // These puts go into the map the builder returned, so any key it already set under the
            // same name is replaced.
            val headers = headersBuilder.build(authSourceStr, "",
                source = "MFAVerificationRepository.Impl").apply {
                put("x-tmx-dvt", mfaToken)
                put(accessTokenHeaderKey, authToken.first.accessToken)
                put(memberIdHeaderKey, memberId)
                put("X-TM-SESSION-SID", userDetailsSid)
                put("X-TM-SESSION-BID", userDetailsBid)
                put("Session-Id-Host", uniqueId)
                put("X-Tmx-Global-User-Id", globalUserId)
            }

            return try {
                service.validateMFAToken(headers)
                true
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                false
            }
        }
    }
}
