/*
 * Clears stored authentication data through AuthRepository, either for one AuthSource under the
 * injected API key or, via deleteAll, everything.
 */
package com.dranotix.authenticationsdk.internal.login.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository

internal class AuthDataDeleter(
    private val authRepository: AuthRepository,
    @Qualifiers.ApiKey private val consumerKey: String
) {

    fun delete(source: AuthSource) {
        authRepository.clearAuthData(consumerKey, source)
    }

    /**
     * Unlike delete, this passes no consumer key.
     */
    fun deleteAll() {
        authRepository.clearAll()
    }
}
