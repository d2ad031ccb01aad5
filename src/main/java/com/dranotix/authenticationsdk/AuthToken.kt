/*
 * Models one backend token: the access token, optional refresh and ID tokens, expiry and flags,
 * with Moshi serialization through AuthTokenJsonAdapter. The companion builds tokens from
 * federated login, external exchange and SportXR responses. toTMAuthToken narrows a token to the
 * TMAuthToken form.
 */
package com.dranotix.authenticationsdk

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dranotix.authenticationsdk.internal.external.TMAuthToken
import com.dranotix.authenticationsdk.internal.external.data.remote.response.ExternalExchangeResponse

/**
 * expiresAt has no default, so every caller must pass it, even as null; the other optional fields
 * fall back to null or false.
 */
@JsonClass(generateAdapter = true)
data class AuthToken(
    @Json(name = "accessToken")
    val accessToken: String,
    @Json(name = "refreshToken")
    val refreshToken: String? = null,
    @Json(name = "idToken")
    val idToken: String? = null,
    @Json(name = "hmacUserId")
    val hmacUserId: String? = null,
    @Json(name = "doNotSell")
    val doNotSell: Boolean = false,
    @Json(name = "expiresAt")
    val expiresAt: Long?,
    @Json(name = "isExternalToken")
    val isExternalToken: Boolean = false
) {
    /**
     * refreshToken, expiresAt and isExternalToken are dropped; only the access token, ID token,
     * hmac user ID and doNotSell carry over.
     */
    internal fun toTMAuthToken(): TMAuthToken {
        return TMAuthToken(accessToken, idToken, hmacUserId, doNotSell)
    }

    companion object {
        /**
         * A federated login token: access and refresh token, with its lifetime in seconds as
         * expiresAt (AuthDataSaver turns it into an expiry time).
         */
        internal fun fromResponse(response: FederatedLoginResponse): AuthToken = AuthToken(
            accessToken = response.accessToken,
            refreshToken = response.refreshToken,
            expiresAt = response.expiresAt.toLong()
        )

        /**
         * Builds at most two entries, Archtics first and then host, each only when that section's
         * access token is non-null and non-empty. For example, an empty Archtics token and a host
         * token "h" give a single HOST entry. When neither section has a token, the result is an
         * empty list.
         */
        internal fun fromExternalAuthToken(
            externalExchangeResponse: ExternalExchangeResponse,
            isExternalToken: Boolean
        ): List<Pair<AuthSource, AuthToken>> {
            val list = mutableListOf<Pair<AuthSource, AuthToken>>()
            if (!externalExchangeResponse.archtics.accessToken.isNullOrEmpty()) {
                list += (
                    AuthSource.ARCHTICS to AuthToken(
                        accessToken = externalExchangeResponse.archtics.accessToken,
                        idToken = externalExchangeResponse.archtics.idToken,
                        hmacUserId = null,
                        doNotSell = false,
                        expiresAt = externalExchangeResponse.archtics.expiresAt,
                        isExternalToken = isExternalToken
                    )
                    )
            }
            // Unlike the Archtics entry, the host entry never sets idToken.
            if (!externalExchangeResponse.host.accessToken.isNullOrEmpty()) {
                list += (
                    AuthSource.HOST to AuthToken(
                        accessToken = externalExchangeResponse.host.accessToken,
                        hmacUserId = null,
                        idToken = null,
                        doNotSell = false,
                        expiresAt = externalExchangeResponse.host.expiresAt,
                        isExternalToken = isExternalToken
                    )
                    )
            }
            // Returns a read-only copy, so callers cannot add to the working list.
            return list.toList()
        }

        /**
         * Keeps SportXR's refresh token, ID token and expiry; isExternalToken stays false and
         * hmacUserId stays null.
         */
        internal fun fromSportXRToken(sportXRToken: SportXRToken): AuthToken {
            return AuthToken(
                accessToken = sportXRToken.accessToken,
                refreshToken = sportXRToken.refreshToken,
                idToken = sportXRToken.idToken,
                hmacUserId = null,
                doNotSell = false,
                expiresAt = sportXRToken.expiresAt
            )
        }
    }
}
