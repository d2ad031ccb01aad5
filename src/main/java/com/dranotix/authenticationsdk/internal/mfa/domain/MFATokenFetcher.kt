/*
 * Passes a language and member id straight to MFATokenRepository and returns its token, or null,
 * unchanged.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenRepository

internal class MFATokenFetcher(
    private val repository: MFATokenRepository
) {
    suspend fun fetchToken(language: String, memberId: String): String? {
        return repository.fetchToken(language, memberId)
    }
}
