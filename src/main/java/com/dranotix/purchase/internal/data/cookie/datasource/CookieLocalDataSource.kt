/*
 * Declares suspending operations that store token, ID and flag cookies for a list of domains; each
 * one takes the target domains and the single value to write into that cookie.
 */
package com.dranotix.purchase.internal.data.cookie.datasource

interface CookieLocalDataSource {
    suspend fun saveMFACookies(domainList: List<String>, deviceVerificationToken: String)
    suspend fun saveEmbedMFOLCookies(domainList: List<String>, accessToken: String)
    suspend fun saveAccessTokenCookies(domainList: List<String>, accessToken: String)
    suspend fun saveMemberIdCookie(domainList: List<String>, memberId: String)
    suspend fun saveSORTCBooleanCookie(domainList: List<String>, hasSORTC: Boolean)
    suspend fun saveSOTCBooleanCookie(domainList: List<String>, hasSOTC: Boolean)
}
