/*
 * Passes login-related calls from page JavaScript to a listener that can be swapped, each
 * annotated method forwarding its JSON text untouched to the matching callback. Android runs these
 * methods on a WebView bridge thread, not the main thread.
 */
package com.dranotix.mobile.discovery.login

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

@Keep
class UnifiedFanCookiesJsInterface(listener: UnifiedFanCookiesListener) :
    IUnifiedFanCookiesJsInterface {

    /**
     * Nullable so setListener(null) can detach it; every bridge method then returns Unit without
     * calling anything.
     */
    private var listener: UnifiedFanCookiesListener? = listener

    @JavascriptInterface
    override fun appviewGetLoginStatus() = listener?.onLoginStatusRequested() ?: Unit

    @JavascriptInterface
    override fun appviewInitMFA(json: String) = listener?.onInitMFA(json) ?: Unit

    @JavascriptInterface
    override fun appviewShowSignIn(json: String) = listener?.onShowSignIn(json) ?: Unit

    @JavascriptInterface
    override fun appviewShowSignIn() = listener?.onShowSignIn() ?: Unit

    @JavascriptInterface
    override fun appviewUpdateLogin() = listener?.onUpdateLogin() ?: Unit

    fun setListener(listener: UnifiedFanCookiesListener?) {
        this.listener = listener
    }
}
