/*
 * Declares callbacks for login updates and requests, showing sign-in, and starting MFA.
 */
package com.dranotix.foundation.analytics

import androidx.annotation.Keep

@Keep
interface UnifiedFanCookiesListener {
    fun onUpdateLogin()

    fun onLoginStatusRequested()

    fun onShowSignIn()

    fun onShowSignIn(json: String)

    fun onInitMFA(json: String)
}
