/*
 * Picks an access token by market: MFX markets use the MFX auth source, all others the HOST
 * source. getAccessToken asks TMAuthentication alone. getAuthToken falls back to the token stored
 * on AccessTokenData when the live lookup gives null or empty. Logs record only whether a token is
 * present.
 */
package com.dranotix.foundation

import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import timber.log.Timber

// Tokens are secrets; logs only tell whether one is there
private fun String?.redacted(): String = if (isNullOrEmpty()) "<empty>" else "<redacted>"

/**
 * Returns whatever getToken returns, null included, with no fallback.
 */
suspend fun TMAuthentication.getAccessToken(
    isMFXMarket: Boolean
): String? {
    Timber.e("getAccessToken isMFXMarket -> $isMFXMarket")
    return if (isMFXMarket) {
        val mfxToken = getToken(AuthSource.MFX)
        Timber.e("getAccessToken MFX getToken -> ${mfxToken.redacted()}")
        mfxToken
    } else {
        val hostToken = getToken(AuthSource.HOST)
        Timber.e("getAccessToken HOST getToken -> ${hostToken.redacted()}")
        hostToken
    }
}

/**
 * If tmAuthentication is null, the safe call yields null and the token stored on this
 * AccessTokenData is returned. An empty string from getToken is treated like null. The stored
 * fallback itself may still be null or empty.
 */
suspend fun AccessTokenData.getAuthToken(
    tmAuthentication: TMAuthentication?,
    isMFXMarket: Boolean
): String? {
    Timber.e("getAuthToken isMFXMarket -> $isMFXMarket")

    return if (isMFXMarket) {
        val mfxToken = tmAuthentication?.getToken(AuthSource.MFX)
        Timber.e("getAuthToken MFX getToken -> ${mfxToken.redacted()}")
        if (mfxToken.isNullOrEmpty()) {
            val mfxAccessToken = this.mfxAccessToken
            Timber.e("getAuthToken hostAccessToken -> ${mfxAccessToken.redacted()}")
            mfxAccessToken
        } else {
            mfxToken
        }
    } else {
        val hostToken = tmAuthentication?.getToken(AuthSource.HOST)
        Timber.e("getAuthToken HOST getToken -> ${hostToken.redacted()}")
        if (hostToken.isNullOrEmpty()) {
            val hostAccessToken = this.hostAccessToken
            Timber.e("getAuthToken hostAccessToken -> ${hostAccessToken.redacted()}")
            hostAccessToken
        } else {
            hostToken
        }
    }
}
