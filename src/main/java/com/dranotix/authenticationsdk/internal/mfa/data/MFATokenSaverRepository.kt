/*
 * Persists an MFA token through AuthRepository's saveDeviceVerifiedMFAToken, keyed by the injected
 * API key, behind a small suspending interface with a single Impl.
 */
package com.dranotix.authenticationsdk.internal.mfa.data

import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository

internal interface MFATokenSaverRepository {

    suspend fun saveToken(token: String)

    class Impl(
        private val authRepository: AuthRepository,
        @Qualifiers.ApiKey private val consumerKey: String
    ) : MFATokenSaverRepository {
        override suspend fun saveToken(token: String) {
            authRepository.saveDeviceVerifiedMFAToken(consumerKey, token)
        }
    }
}
