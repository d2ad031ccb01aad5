/*
 * Declares the login calls that a page in a WebView may make through a JavaScript bridge; @Keep
 * and @JavascriptInterface keep each method visible to that page.
 */
package com.dranotix.foundation.login

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

@Keep
interface IUnifiedFanCookiesJsInterface {
    @JavascriptInterface
    fun appviewGetLoginStatus()

    @JavascriptInterface
    fun appviewInitMFA(json: String)

    @JavascriptInterface
    fun appviewShowSignIn()

    @JavascriptInterface
    fun appviewShowSignIn(json: String)

    @JavascriptInterface
    fun appviewUpdateLogin()
}
