/*
 * Checks a device MFA token through the verification repository. When the check fails, it clears
 * the device-verified token stored for that API key by saving null through AuthRepository.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.login.data.AuthRepository
import com.dranotix.authenticationsdk.internal.mfa.data.MFAVerificationRepository

internal class MFATokenVerifier(
    private val verificationRepository: MFAVerificationRepository,
    private val authRepository: AuthRepository
) {

    suspend fun verifyMFAToken(apiKey: String, mfaToken: String, memberId: String): Boolean {
        val res = verificationRepository.verifyMFAToken(apiKey, mfaToken, memberId)
        if (res.not()) {
            authRepository.saveDeviceVerifiedMFAToken(apiKey, null)
        }
        return res
    }

}
