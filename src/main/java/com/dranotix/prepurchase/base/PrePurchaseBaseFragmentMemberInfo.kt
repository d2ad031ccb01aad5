/*
 * Syncs the signed-in member to the web page: with no token the web view is marked logged out,
 * otherwise user details are saved as OAuth cookies.
 */
package com.dranotix.prepurchase.base

import com.dranotix.authenticationsdk.Either
import com.dranotix.cookie.datasource.SaveAuthCookieParams
import com.dranotix.discoveryapi.mfx.isMFXMarket
import com.dranotix.foundation.getAccessToken
import com.dranotix.prepurchase.util.toMemberInfo
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK

suspend fun PrePurchaseBaseFragment.updateMemberInfo() {
    // The token request depends on whether the current market is MFX; a null tmAuthentication also
    // takes the logged-out path.
    val accessToken =
        tmAuthentication?.getAccessToken(
            isMFXMarket(PrePurchaseSDK.currentMarketDomain)
        )
    if (accessToken.isNullOrEmpty()) {
        binding.discoveryLayout.discoveryWebView.updateLoginStatus(false)
        return
    }

    val user = tmAuthentication?.fetchUserDetails()
    when (user) {
        null -> {
        }
        // Errors while fetching user details are ignored
        is Either.Error -> {
        }
        is Either.Data -> {
            val memberInfo = user.data.toMemberInfo(accessToken)

            // Null token or hmacId fields are sent as empty strings.
            viewModel.saveOAuthCookies(
                SaveAuthCookieParams(
                    PrePurchaseSDK.currentMarketDomain,
                    memberInfo.accessToken ?: "",
                    memberInfo.hmacId ?: "",
                    PrePurchaseSDK.getLanguageParam()
                )
            )
        }
    }
}
