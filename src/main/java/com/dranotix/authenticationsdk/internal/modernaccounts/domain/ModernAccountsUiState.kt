/*
 * Holds what the modern-accounts login screen shows: which screen to render, the URL, any error
 * and the next step, starting on the pre-screen.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

internal data class ModernAccountsUiState(
    val screenState: ScreenState? = ScreenState.PreScreen,
    val fromDeeplink: Boolean = false,
    val url: String? = null,
    val errorMessage: String? = null,
    val nextAction: LoginInteractor.NextAction? = null
) {

    /**
     * The login page opens either in a custom tab, which also needs a browser package, or in a web
     * view.
     */
    sealed class ScreenState {
        object PreScreen : ScreenState()
        data class CustomTabClient(val url: String, val browserPackageName: String) : ScreenState()
        data class WebView(val url: String) : ScreenState()
    }
}
