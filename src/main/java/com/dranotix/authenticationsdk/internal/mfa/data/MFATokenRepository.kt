/*
 * Requests an MFA client token from the backend for the user whose auth token is currently valid.
 * Impl reads that token and its source from AuthRepository and picks vendor and header names for
 * the source. It then adds session identifiers kept by UserDetailsLocalRepository and posts
 * through the Retrofit Service. The response body is parsed into MFATokenResponse.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.modernaccounts.domain.HeadersBuilder
import com.dranotix.authenticationsdk.internal.userDetails.data.UserDetailsLocalRepository
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import retrofit2.http.POST

internal interface MFATokenRepository {

    suspend fun fetchToken(language: String, memberId: String): String?

    class Impl(
        private val service: Service,
        private val authRepository: AuthRepository,
        private val headersBuilder: HeadersBuilder,
        @Qualifiers.ApiKey private val consumerKey: String,
        private val userDetailsLocalRepository: UserDetailsLocalRepository
    ) : MFATokenRepository {
        // Returns null without any request when no valid auth token is stored for the consumer
        // key. It also returns null when the call throws, because runCatching turns any failure
        // into null.
        override suspend fun fetchToken(language: String, memberId: String) =
            authRepository.getValidAuthToken(consumerKey)?.let { (token, source) ->
                val (authVendor, userIdHeaderName, accessTokenHeaderName) = when (source) {
                    AuthSource.HOST -> Triple(
                        "HOST",
                        "x-host-member-id",
                        "Access-Token-Host"
                    )
                    AuthSource.ARCHTICS -> Triple(
                        "ARCHTICS",
                        "member-id",
                        "Access-Token-Archtics"
                    )
                    AuthSource.MFX -> Triple(
                        "MICROFLEX",
                        "x-microflex-member-id",
                        "Access-Token-MFX"
                    )
                    AuthSource.SPORTXR -> Triple(
                        "SPORTXR",
                        "x-team-member-id",
                        "access-token-sportxr"
                    )
                }
                // Missing session and global user identifiers are sent as empty strings rather
                // than leaving their headers out.
                var sid =
                    userDetailsLocalRepository.getString("USER_DETAILS_SID")
                sid = sid ?: ""
                var bid =
                    userDetailsLocalRepository.getString("USER_DETAILS_BID")
                bid = bid ?: ""
                val globalUserId =
                    userDetailsLocalRepository.getString("GLOBAl_USER_ID")
                val myGlobalUserId = globalUserId ?: ""

                // Header values set below overwrite any same-named entries that the builder
                // returned.
                val headers = headersBuilder.build(
                    authVendor,
                    language = language,
                    source = "MFATokenRepository.Impl"
                ).apply {
                    put(accessTokenHeaderName, token.accessToken)
                    put(userIdHeaderName, memberId)
                    put("X-TM-SESSION-SID", sid)
                    put("X-TM-SESSION-BID", bid)
                    put("X-Tmx-Global-User-Id", myGlobalUserId)
                }

                runCatching {
                    service.fetchToken(headers)?.clientToken
                }.getOrNull()
            }
    }

    @JsonClass(generateAdapter = true)
    data class MFATokenResponse(
        @Json(name = "clientToken")
        val clientToken: String
    )

    interface Service {

        /**
         * The path is relative to the Retrofit base URL; the request has no body, only the given
         * headers.
         */
        @POST("mfa/client/token")
        suspend fun fetchToken(
            @retrofit2.http.HeaderMap
            headers: Map<String, String>
        ): MFATokenResponse?
    }
}
