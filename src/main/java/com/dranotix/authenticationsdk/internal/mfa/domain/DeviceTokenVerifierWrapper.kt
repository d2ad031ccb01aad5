/*
 * Abstracts device-token verification; NoImplementation always returns false, so callers treat
 * every token as unverified.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

interface DeviceTokenVerifierWrapper {
    suspend fun getVerifiedMFAToken(apiKey: String, mfaToken: String, memberId: String): Boolean

    class NoImplementation : DeviceTokenVerifierWrapper {
        override suspend fun getVerifiedMFAToken(apiKey: String, mfaToken: String, memberId: String): Boolean = false
    }
}
