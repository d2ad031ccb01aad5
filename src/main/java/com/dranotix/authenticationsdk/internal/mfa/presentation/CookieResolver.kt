package com.dranotix.authenticationsdk.internal.mfa.presentation

import android.webkit.CookieManager
import com.dranotix.authenticationsdk.internal.di.Qualifiers
import com.dranotix.authenticationsdk.internal.login.data.AuthRepository

internal class CookieResolver(
    @Qualifiers.ApiKey private val consumerKey: String,
    @Qualifiers.UniqueId private val uniqueId: String,
    private val authRepository: AuthRepository,
    private val cookieManager: CookieManager
) {
    fun setCookies(host: String) {
        // If there is no valid token for the consumer key, no cookie is set, not even the device
        // ID one.
        authRepository.getValidAuthToken(consumerKey)?.let { (authToken, _) ->
            with(cookieManager) {
                setCookie("https://$host", "SOTC=${authToken.accessToken}")
                setCookie("https://$host", "ma.did=$uniqueId")
            }
        }
    }
}
