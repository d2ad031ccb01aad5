/*
 * Stores and reads auth tokens and device MFA tokens by passing each overridden AuthRepository
 * call, with the same arguments, to a single AuthRepositoryImpl. That instance is created once,
 * when this object is constructed, from the encrypted and plain preference file names. All reads
 * and writes through this class therefore go to the same storage.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.data

import android.content.Context
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository

internal class ModernAccountsAuthRepository(
    applicationContext: Context,
    @Qualifiers.EncryptedMASharedPreferences
    private val encryptedSharedPrefFileName: String,
    @Qualifiers.MASharedPreferences
    private val sharedPrefFileName: String,
) : AuthRepository {

    /**
     * Built during construction, so applicationContext is only used here and is not kept as a
     * field.
     */
    private val delegate: AuthRepository.AuthRepositoryImpl =
        AuthRepository.AuthRepositoryImpl(
            applicationContext,
            encryptedSharedPrefFileName,
            sharedPrefFileName
        )

    /**
     * Results, including nulls and thrown exceptions, come straight from the delegate with no
     * extra handling.
     */
    override fun getValidAuthToken(apiKey: String) = delegate.getValidAuthToken(apiKey)

    override fun getAuthTokenData(
        apiKey: String,
        source: AuthSource,
    ) = delegate.getAuthTokenData(apiKey, source)

    override fun saveAuthTokenData(
        apiKey: String,
        authToken: AuthToken,
        source: AuthSource,
    ) = delegate.saveAuthTokenData(
        apiKey,
        authToken,
        source
    )

    override fun saveDeviceVerifiedMFAToken(
        apiKey: String,
        token: String?
    ) = delegate.saveDeviceVerifiedMFAToken(apiKey, token)

    override fun getDeviceVerifiedMFAToken(apiKey: String) =
        delegate.getDeviceVerifiedMFAToken(apiKey)

    override fun clearAll() = delegate.clearAll()

    override fun clearAuthData(
        apiKey: String,
        source: AuthSource,
    ) = delegate.clearAuthData(apiKey, source)

    override fun hasAnyData() = delegate.hasAnyData()
}
