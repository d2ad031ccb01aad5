/*
 * Declares suspend operations that store an access token or a device verification token as cookies
 * for a market.
 */
package com.dranotix.prepurchase.internal.data.cookie

import com.dranotix.discoveryapi.enums.TMMarketDomain

internal interface CookieRepository {
    suspend fun saveAccessTokenCookies(tmMarketDomain: TMMarketDomain, accessToken: String)
    suspend fun saveMFACookies(tmMarketDomain: TMMarketDomain, deviceVerificationToken: String)
}
