/*
 * Reads verifiedDeviceToken from a JSON string, saves it as an MFA cookie for the configured host
 * type, then publishes it on updateDeviceTokenMutableLiveData.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.purchase.internal.usecase.cookie.SaveMFACookieParams
import com.google.gson.JsonParser
import kotlinx.coroutines.delay

internal suspend fun PurchaseViewModel.saveMfaCookie(deviceVerificationToken: String) {
    // A missing key gives null here, and the !! below then throws.
    val tokenValue = JsonParser.parseString(deviceVerificationToken).asJsonObject.get("verifiedDeviceToken")?.asString

    saveMFACookieUseCase(
        SaveMFACookieParams(tmPurchaseWebsiteConfiguration.hostType, tokenValue!!)
    )
    delay(100)
    updateDeviceTokenMutableLiveData.value = tokenValue
}
