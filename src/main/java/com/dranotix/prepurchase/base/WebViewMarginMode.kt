package com.dranotix.prepurchase.base

/**
 * How far the discovery web view sits below the top of the pre-purchase screen: under the toolbar
 * and status bar ([Default]), at the top ([None], when the hero or no toolbar is shown), or at a
 * given number of pixels ([Custom]). Written for this build from the fragments' `setWebViewTopMargin`.
 */
sealed class WebViewMarginMode {
    object Default : WebViewMarginMode()

    object None : WebViewMarginMode()

    data class Custom(val topMargin: Int) : WebViewMarginMode()
}
