package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.purchase.internal.usecase.cookie.SaveMFACookieParams
import io.sentry.config.b_2
import kotlinx.coroutines.delay

suspend fun PurchaseViewModel.saveMfaCookie(deviceVerificationToken: String) {
    // If this yields null, the !! below throws before any cookie is saved.
    val tokenValue = b_2.G(deviceVerificationToken).e().n("verifiedDeviceToken").i()

    saveMFACookieUseCase(
        SaveMFACookieParams(tmPurchaseWebsiteConfiguration.hostType, tokenValue!!)
    )
    // Waits 100 ms after saving before the token goes out.
    delay(100)
    updateDeviceTokenMutableLiveData.i(tokenValue)
}
