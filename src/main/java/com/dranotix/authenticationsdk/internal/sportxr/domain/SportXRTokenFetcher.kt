/*
 * Completes the SportXR authorization-code exchange. It first checks that the state returned by
 * the login redirect matches the one sent. It then asks the login repository for a token using the
 * code and the original code verifier, and saves any token under the SPORTXR source.
 */
package com.dranotix.authenticationsdk.internal.sportxr.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.AuthToken
import com.dranotix.authenticationsdk.internal.login.domain.AuthDataSaver
import com.dranotix.authenticationsdk.internal.sportxr.data.SportXRLoginRepository

internal interface SportXRTokenFetcher {

    val repository: SportXRLoginRepository
    val authDataSaver: AuthDataSaver

    suspend fun fetchToken(
        returnedState: String,
        originalState: String,
        originalCodeVerifier: String,
        code: String
    ): AuthToken?

    class Impl(
        override val repository: SportXRLoginRepository,
        override val authDataSaver: AuthDataSaver
    ) : SportXRTokenFetcher {

        override suspend fun fetchToken(
            returnedState: String,
            originalState: String,
            originalCodeVerifier: String,
            code: String
        ): AuthToken? {
            // A blank original state always rejects, so two blank states cannot match. With
            // original "abc" and returned "abd", it returns null without calling the repository.
            if (originalState.isBlank() || (returnedState != originalState)) {
                return null
            }

            val token = repository.fetchToken(code, originalCodeVerifier)

            // The token is saved before it is returned; a null from the repository saves nothing.
            token?.let {
                authDataSaver.save(AuthSource.SPORTXR, it)
                return it
            } ?: run {
                return null
            }
        }
    }
}
