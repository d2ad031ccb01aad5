/*
 * Verifies an MFA token by building a new MFAComponent on each call and passing the api key, token
 * and member id to its verifier.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.internal.mfa.di.MFAComponent
import com.dranotix.authenticationsdk.internal.mfa.domain.DeviceTokenVerifierWrapper

internal class ModernAccountsMFATokenVerifierWrapper(
    private val mfaComponentBuilder: MFAComponent.Builder
) : DeviceTokenVerifierWrapper {
    override suspend fun getVerifiedMFAToken(apiKey: String, mfaToken: String, memberId: String): Boolean {
        return mfaComponentBuilder.build().mfaTokenVerifier().verifyMFAToken(apiKey, mfaToken, memberId)
    }
}
