/*
 * Reads the verifiedDeviceToken field from a JSON string on the IO dispatcher and returns it.
 * Outside the smart queue flow it also stores the token through MFATokenSaverRepository.
 */
package com.dranotix.authenticationsdk.internal.mfa.domain

import com.dranotix.authenticationsdk.internal.mfa.data.MFATokenSaverRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class DeviceVerificationInteractor(
    private val mfaTokenSaverRepository: MFATokenSaverRepository
) {
    suspend fun tryToSaveDeviceVerifiedToken(token: String?, isSmartQueue: Boolean): String? = withContext(Dispatchers.IO) {
        if (token == null) {
            return@withContext null
        }
        // Malformed JSON or a missing field becomes null here, so inputs such as "{}" or "abc"
        // both return null instead of throwing.
        val verifiedDeviceToken = runCatching {
            JSONObject(token).getString("verifiedDeviceToken")
        }.getOrNull()
        if (verifiedDeviceToken.isNullOrBlank()) {
            return@withContext null
        }
        // The smart queue flow only needs the token, it is not stored
        if (isSmartQueue) {
            return@withContext verifiedDeviceToken
        }
        mfaTokenSaverRepository.saveToken(verifiedDeviceToken)

        return@withContext verifiedDeviceToken
    }
}
