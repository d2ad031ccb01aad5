/*
 * Handles login success for the purchase view model using the host access token as is, then stores
 * member info and publishes the token with hmacId once user details load.
 */
package com.dranotix.prepurchase.viewmodel

import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.prepurchase.util.toMemberInfo

internal suspend fun PrePurchaseViewModel.onLoginSuccess(accessTokenData: AccessTokenData) {
    val authToken = accessTokenData.hostAccessToken
    // The let runs even when tmAuthentication is null, so the listener is still notified and only
    // member info and the token update are skipped.
    tmAuthentication?.fetchUserDetails().let { userDetails ->
        tmPrePurchaseNavigationListener?.onLoginSuccess(authToken)
        userDetails?.getOrNull()?.let {
            tmMemberInfo = it.toMemberInfo(authToken)
            val userId = tmMemberInfo?.hmacId ?: ""
            _token.value = Pair(authToken, userId)
        }
    }

}
