/*
 * Bridges login calls from WebView JavaScript to a UnifiedFanCookiesListener, with each method
 * passing its call and JSON string on unchanged. setListener can swap or clear the listener at any
 * time, and while it is null every call is dropped without error.
 */
package com.dranotix.foundation.login

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

import com.dranotix.foundation.analytics.UnifiedFanCookiesListener

@Keep
class UnifiedFanCookiesJsInterface(listener: UnifiedFanCookiesListener) :
    IUnifiedFanCookiesJsInterface {
    private var listener: UnifiedFanCookiesListener? = listener

    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        listener?.onLoginStatusRequested()
    }

    @JavascriptInterface
    override fun appviewInitMFA(json: String) {
        listener?.onInitMFA(json)
    }

    @JavascriptInterface
    override fun appviewShowSignIn() {
        listener?.onShowSignIn()
    }

    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        listener?.onShowSignIn(json)
    }

    @JavascriptInterface
    override fun appviewUpdateLogin() {
        listener?.onUpdateLogin()
    }

    /**
     * Passing null detaches the listener, which turns every bridge method into a no-op.
     */
    fun setListener(listener: UnifiedFanCookiesListener?) {
        this.listener = listener
    }
}
