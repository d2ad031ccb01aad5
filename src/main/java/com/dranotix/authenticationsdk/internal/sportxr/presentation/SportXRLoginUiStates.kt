/*
 * Holds the immutable state of the login screen: whether it is finished or failed, the token, the
 * URL data and which login surface is requested.
 */
package com.dranotix.authenticationsdk.internal.sportxr.presentation

import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.internal.sportxr.domain.SportXRUrlBuilder

internal class SportXRLoginUiStates {

    /**
     * A fresh screen is not finished, has no error, has an empty AccessTokenData and has
     * LaunchLoginScreen pending; a null screenState means no screen request is pending.
     */
    data class LoginScreen(
        val finish: Boolean = false,
        val error: Boolean = false,
        val accessTokenData: AccessTokenData = AccessTokenData(),
        val screenState: ScreenState? = ScreenState.LaunchLoginScreen,
        val urlData: SportXRUrlBuilder.Data? = null,
        val fromDeepLink: Boolean = false
    ) {
        sealed class ScreenState {
            data object LaunchLoginScreen : ScreenState()

            /**
             * Pairs the URL with the package of the browser chosen to open it.
             */
            data class CustomTabClient(
                val url: String,
                val browserPackageName: String
            ) : ScreenState()

            data class WebView(
                val url: String
            ) : ScreenState()
        }
    }
}
