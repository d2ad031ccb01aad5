/*
 * Contract for writing authentication cookies for a market domain: an access token alone, an
 * access token plus member cookies, or a device verification token.
 */
package com.dranotix.purchase.internal.data.cookie

import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain

internal interface CookieRepository {
    suspend fun saveAccessTokenCookies(
        environment: TMEnvironment,
        tmMarketDomain: TMMarketDomain,
        accessToken: String
    )

    suspend fun saveAccessTokenMFXCookies(
        environment: TMEnvironment,
        tmMarketDomain: TMMarketDomain,
        accessToken: String,
        memberId: String
    )

    /**
     * Unlike the two access-token methods, this one takes no environment.
     */
    suspend fun saveMFACookies(
        tmMarketDomain: TMMarketDomain,
        deviceVerificationToken: String
    )
}
