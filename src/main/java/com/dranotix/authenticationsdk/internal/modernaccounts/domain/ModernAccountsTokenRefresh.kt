/*
 * Refreshes a stored modern-accounts token for one auth source. It reads the saved refresh token
 * from AuthRepository and asks ModernAccountsTokenRefreshRepository for a new token using the
 * ModernAccountsData ids. On success it records the refreshed login state and saves the token
 * through AuthDataSaver.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.ModernAccountsData
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.di.koin.AuthSdkKoinContext
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.modernaccounts.data.ModernAccountsTokenRefreshRepository
import com.dranotix.authenticationsdk.loginstate.LoginStateManager
import com.dranotix.authenticationsdk.loginstate.ServiceLoginState

internal class ModernAccountsTokenRefresh(
    private val authRepository: AuthRepository,
    private val refreshRepository: ModernAccountsTokenRefreshRepository,
    private val authDataSaver: AuthDataSaver,
    @Qualifiers.ApiKey private val consumerKey: String,
    private val data: ModernAccountsData
) {
    /**
     * Retrieves Login State Manager instance.
     */
    private val loginStateManager = AuthSdkKoinContext.koin.get<LoginStateManager>()

    /**
     * Refresh Token based on the auth source.
     * @param source AuthSource
     * @param language Language Locale
     */
    suspend fun refreshToken(source: AuthSource, language: String): AuthToken? {
        val refreshToken = authRepository.getAuthTokenData(consumerKey, source)?.refreshToken
        // source.toString() is sent as the source label, and a missing stored token goes through
        // as a null refresh token; a null placementId or integratorId becomes an empty string.
        val authToken = refreshRepository.refreshToken(
            refreshToken,
            source.toString(),
            language,
            data.clientId,
            data.placementId ?: "",
            data.integratorId ?: ""
        )
        // The state is set to TOKEN_REFRESHED before the token is saved; a null result skips both
        // steps and returns null.
        authToken?.let {
            loginStateManager.setCurrentState(ServiceLoginState.TOKEN_REFRESHED)
            authDataSaver.save(source, authToken)
            return authToken
        } ?: return null
    }
}
