/*
 * Declares suspending saves of MFA and access-token cookies across a list of domains.
 */
package com.dranotix.prepurchase.internal.data.cookie.datasource

internal interface CookieLocalDataSource {

    suspend fun saveMFACookies(
        domainList: List<String>,
        deviceVerificationToken: String
    )

    suspend fun saveAccessTokenCookies(domainList: List<String>, accessToken: String)
}
