package com.dranotix.mobile.discovery.login

import androidx.annotation.Keep

/**
 * Host side of the sign-in bridge: what UnifiedFanCookiesJsInterface hands on. Written from its
 * callers and implementations for this build.
 */
@Keep
interface UnifiedFanCookiesListener {
    fun onLoginStatusRequested()

    fun onInitMFA(json: String)

    fun onShowSignIn(json: String)

    fun onShowSignIn()

    fun onUpdateLogin()
}
