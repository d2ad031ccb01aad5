package com.dranotix.prepurchase.login

import androidx.annotation.Keep

@Keep
interface UnifiedFanCookiesListener {
    /** Called when the web app wants to know if the user is logged in or out. */
    fun onLoginStatusRequested()

    /** Show a sign in dialog in the native shell. */
    fun onShowSignIn(json: String)

    /*Show a sign in dialog in the native shell.*/
    fun onShowSignIn()

    /**
     * Receives the page's payload as the raw JSON string.
     */
    fun onInitMFA(json: String)
    fun onUpdateLogin()
}
