/*
 * Carries the market, environment and access token for saving checkout cookies; memberId defaults
 * to empty.
 */
package com.dranotix.purchase.internal.usecase.cookie

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain

data class SaveCheckoutCookieParams(
    val tmMarketDomain: TMMarketDomain,
    val environment: TMEnvironment,
    val accessToken: String,
    val memberId: String = ""
)
