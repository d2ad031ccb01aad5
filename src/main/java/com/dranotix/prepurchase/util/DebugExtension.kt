package com.dranotix.prepurchase.util

import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK

// True when the string contains "fastly-auth" and the SDK runs in debug mode
fun String.isFastlyDebug(): Boolean {
    // Case-sensitive substring match, and the SDK must also be in debug mode.
    return this.contains(other = "fastly-auth") && PrePurchaseSDK.isDebug
}
