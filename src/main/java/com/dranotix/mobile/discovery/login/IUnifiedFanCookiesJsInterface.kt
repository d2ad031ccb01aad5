package com.dranotix.mobile.discovery.login

import androidx.annotation.Keep

/**
 * The sign-in calls the web page makes on the app's JavaScript bridge. Written from its
 * implementations (UnifiedFanCookiesJsInterface, UnifiedJsInterface) for this build.
 */
@Keep
interface IUnifiedFanCookiesJsInterface {
    fun appviewGetLoginStatus()

    fun appviewInitMFA(json: String)

    fun appviewShowSignIn(json: String)

    fun appviewShowSignIn()

    fun appviewUpdateLogin()
}
