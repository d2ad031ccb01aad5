package com.dranotix.prepurchase.login

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.dranotix.foundation.login.IUnifiedFanCookiesJsInterface

/**
 * UFC native implementation for JS interface
 */
@Keep
class UnifiedFanCookiesJsInterface(listener: UnifiedFanCookiesListener) :
    IUnifiedFanCookiesJsInterface {

    /**
     * Nullable so setListener(null) can detach it; every bridge call then does nothing.
     */
    private var listener: UnifiedFanCookiesListener? = listener

    /** Show a sign in dialog in the native shell.
     * Signature : (msg: string) => void;
     * */
    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        listener?.onShowSignIn(json)
    }

    /**
     * Overload without a payload; each overload forwards to the matching listener overload.
     */
    @JavascriptInterface
    override fun appviewShowSignIn() {
        listener?.onShowSignIn()
    }

    /** UFC calls `appviewGetLoginStatus` and the web app listens for `appviewLoginStatusUpdated`.
     * description :  Called when the web app wants to know if the user is logged in or out.
     * Signature : () => void
     **/
    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        listener?.onLoginStatusRequested()
    }

    @JavascriptInterface
    override fun appviewInitMFA(json: String) {
        listener?.onInitMFA(json)
    }

    /**
     * Signature : () => void
     * */
    @JavascriptInterface
    override fun appviewUpdateLogin() {
        listener?.onUpdateLogin()
    }

    /**
     * Affects all later calls from the page; null makes the bridge ignore them.
     */
    fun setListener(listener: UnifiedFanCookiesListener?) {
        this.listener = listener
    }
}
