/*
 * Returns the cached token for the source while it is unexpired and refreshes it once it has
 * expired; forceRefresh skips the cache, and a missing cache entry gives null with no refresh
 * attempted.
 */
package com.dranotix.authenticationsdk

import com.dranotix.authenticationsdk.internal.external.TMAuthToken

internal suspend fun TMAuthentication.fetchAuthToken(
    forceRefresh: Boolean,
    authSource: AuthSource
): TMAuthToken? {
    return if (forceRefresh) {
        forceRefreshToken(authSource)
    } else {
        val authTokenData = authRepository.getAuthTokenData(apiKey, authSource)
        when {
            authTokenData == null -> null
            !authTokenData.isExpired() -> authTokenData.toTMAuthToken()
            else -> forceRefreshToken(authSource)
        }
    }
}
