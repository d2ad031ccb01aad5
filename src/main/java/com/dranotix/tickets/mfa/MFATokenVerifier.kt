package com.dranotix.tickets.mfa

import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Class to retrieve and verify the device verification token
 */
internal class MFATokenVerifier {

    /**
     * This function will retrieve the device verification token from the authentication sdk
     *
     * @param - memberId -> user's member id
     * @return - device verification token
     */
    suspend fun getDVT(memberId: String): String? {
        // Runs the token lookup on the IO dispatcher so a caller on the main thread is not
        // blocked. Yields null when no authentication instance is available.
        return withContext(Dispatchers.IO) {
            TicketsSDKSingleton.getTMAuthentication()?.getDeviceVerificationToken(memberId)
        }
    }

    /**
     * Verify the token and return true or false
     */
    suspend fun verify(memberId: String, consumer: (Boolean) -> Unit) {
        // No authentication instance, a null token and a blank token all count as failed
        // verification.
        val result = TicketsSDKSingleton.getTMAuthentication()?.getDeviceVerificationToken(memberId)?.isNotBlank()
            ?: false
        consumer(result)
    }
}
