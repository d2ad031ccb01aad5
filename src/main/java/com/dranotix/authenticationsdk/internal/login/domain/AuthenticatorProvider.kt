/*
 * Picks the OkHttp Authenticator that matches the configured login flow, building either a
 * ModernAccountsAuthenticator or a SportXRAuthenticator around the shared configuration.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.LoginFlow
import com.dranotix.authenticationsdk.TMApigeeConfig
import com.dranotix.authenticationsdk.internal.configuration.domain.RefreshTokenContainer
import com.dranotix.authenticationsdk.internal.networking.ModernAccountsAuthenticator
import com.dranotix.authenticationsdk.internal.networking.SportXRAuthenticator
import okhttp3.Authenticator

internal class AuthenticatorProvider(
    private val configuration: TMApigeeConfig,
    private val refreshTokenContainer: RefreshTokenContainer
) {

    private fun getModernAccountsAuthenticator(): Authenticator {
        return ModernAccountsAuthenticator(configuration)
    }

    private fun getSportXRAuthenticator(refreshTokenContainer: RefreshTokenContainer): Authenticator {
        return SportXRAuthenticator(configuration, refreshTokenContainer)
    }

    /**
     * Returns a new Authenticator on every call. The when has no else, so any added LoginFlow
     * value needs its own branch.
     */
    fun getAuthenticator(): Authenticator {
        return when (configuration.base.loginFlow) {
            LoginFlow.ModernAccounts ->
                return getModernAccountsAuthenticator()
            LoginFlow.SportXR ->
                return getSportXRAuthenticator(refreshTokenContainer)
        }
    }
}
