/*
 * Handles login success for the deep-link view model: derives an auth token, notifies the
 * navigation listener, then fetches user details to set member info and publish the token with its
 * hmacId.
 */
package com.dranotix.prepurchase.viewmodel

import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAuthToken
import com.dranotix.prepurchase.util.toMemberInfo

internal suspend fun DeepLinkViewModel.onLoginSuccess(accessTokenData: AccessTokenData) {
    // A null token ends the handler before the listener is notified or user details are fetched.
    val authToken = accessTokenData.getAuthToken(tmAuthentication, PrePurchaseSDK.currentMarketDomain.isMFXMarket()) ?: return
    tmPrePurchaseNavigationListener?.onLoginSuccess(authToken)
    tmAuthentication?.fetchUserDetails()?.getOrNull()?.let {
        tmMemberInfo = it.toMemberInfo(authToken)
        val userId = tmMemberInfo?.hmacId ?: ""
        _token.value = Pair(authToken, userId)
    }
}
