/*
 * Refreshes stored tokens by asking an external token provider for a new external token, logging
 * in with it, and then reading back the archtics and host tokens from the auth repository. The
 * provider's callbacks are bridged to suspension, so refreshToken suspends until one of them runs.
 * The login stores the tokens, and the returned map reflects repository state afterwards.
 */
package com.dranotix.authenticationsdk.internal.external.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.external.ExternalTokenProvider
import com.dranotix.authenticationsdk.internal.external.ServerException
import com.dranotix.authenticationsdk.internal.external.data.repositories.ExternalRepository
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.RefreshTokenWrapper
import kotlinx.coroutines.CompletableDeferred

internal class ExternalTokenRefreshWrapper(
    private val externalTokenProvider: ExternalTokenProvider,
    private val authRepository: AuthRepository,
    private val apiKey: String,
    private val externalRepository: ExternalRepository
) :
    RefreshTokenWrapper {

    override suspend fun refreshToken(configuration: TMApigeeConfig): Map<AuthSource, AuthToken> {
        // The old token sent to the provider prefers archtics over host and is null when neither
        // is stored.
        val token =
            authRepository.getAuthTokenData(apiKey, AuthSource.ARCHTICS)?.accessToken
                ?: authRepository.getAuthTokenData(apiKey, AuthSource.HOST)?.accessToken

        // Completed by the provider's success callback with the refreshed external token
        val deferred = CompletableDeferred<String?>()
        // A failure becomes a ServerException with the provider's code. The refreshed token
        // reaches this method only through success; a null token fails like a refusal.
        externalTokenProvider.refresh(oldExternalToken = token,
            success = { newToken -> deferred.complete(newToken) },
            failure = { code, errorMessage -> deferred.completeExceptionally(ServerException(code, errorMessage)) })
        // await rethrows a ServerException passed to failure.
        val externalToken = deferred.await() ?: throw ServerException(0, "No external token")

        // With backendServices null, the login uses HOST as its backend type. Its returned token
        // is discarded.
        externalRepository.loginWithExternalToken(
            backendServices = null,
            externalToken = externalToken,
            configuration = configuration
        )
        // Sources with no stored token are left out, so the map can be empty.
        val map = mutableMapOf<AuthSource, AuthToken>()

        retrieveAuthToken(AuthSource.ARCHTICS)?.let {
            map[it.first] = it.second
        }
        retrieveAuthToken(AuthSource.HOST)?.let {
            map[it.first] = it.second
        }
        return map
    }

    private fun retrieveAuthToken(source: AuthSource): Pair<AuthSource, AuthToken>? {
        authRepository.getAuthTokenData(apiKey, source)?.let {
            return Pair(
                source, it
            )
        }
        return null
    }
}
