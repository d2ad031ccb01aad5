/*
 * Holds the market domain and device verification token for saving MFA cookies.
 */
package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain

data class SaveMFACookieParams(
    val tmMarketDomain: TMMarketDomain,
    val deviceVerificationToken: String
)
