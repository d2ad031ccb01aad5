/*
 * Gives a WebView one JavaScript bridge object that combines analytics calls and login calls.
 * Every @JavascriptInterface method passes its call unchanged to one of two delegates. Analytics
 * and location calls go to UnifiedAnalyticsJsInterface, and login and MFA calls go to
 * UnifiedFanCookiesJsInterface. Both delegates are built from the same listener, and setListener
 * updates them together, so the page's calls of both kinds reach one listener.
 */
package com.dranotix.foundation.unified

import android.webkit.JavascriptInterface

import com.dranotix.foundation.analytics.IUnifiedAnalyticsJsInterface
import com.dranotix.foundation.analytics.UnifiedAnalyticsJsInterface
import com.dranotix.foundation.analytics.UnifiedWebListener
import com.dranotix.foundation.login.IUnifiedFanCookiesJsInterface
import com.dranotix.foundation.login.UnifiedFanCookiesJsInterface
import com.dranotix.foundation.mapper.UALPageViewMapper

/**
 * The delegates are fixed at construction, and only their listener can change later.
 */
open class UnifiedJsInterface private constructor(
    private var listener: UnifiedWebListener?,
    private val ualJsInterface: UnifiedAnalyticsJsInterface,
    private val ufcJsInterface: UnifiedFanCookiesJsInterface,
) :
    IUnifiedAnalyticsJsInterface, IUnifiedFanCookiesJsInterface {
    /**
     * The same listener is passed to both delegates, so UnifiedWebListener must satisfy both
     * listener types; the mapper reaches only the analytics delegate.
     */
    constructor(
        listener: UnifiedWebListener,
        mapper: UALPageViewMapper
    ) : this(
        listener,
        UnifiedAnalyticsJsInterface(listener, mapper),
        UnifiedFanCookiesJsInterface(listener)
    )

    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        ualJsInterface.appviewAddToCartEvent(json)
    }

    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        ufcJsInterface.appviewGetLoginStatus()
    }

    @JavascriptInterface
    override fun appviewInitMFA(json: String) {
        ufcJsInterface.appviewInitMFA(json)
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        ualJsInterface.appviewLogAction(json)
    }

    @JavascriptInterface
    override fun appviewLogPageView(json: String) {
        ualJsInterface.appviewLogPageView(json)
    }

    @JavascriptInterface
    override fun appviewShowSignIn() {
        ufcJsInterface.appviewShowSignIn()
    }

    @JavascriptInterface
    override fun appviewTmPromotedClick(json: String) {
        ualJsInterface.appviewTmPromotedClick(json)
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        ualJsInterface.appviewTransactionEvent(json)
    }

    @JavascriptInterface
    override fun appviewUpdateLogin() {
        ufcJsInterface.appviewUpdateLogin()
    }

    @JavascriptInterface
    override fun displayNativeLocationSelector(json: String) {
        ualJsInterface.displayNativeLocationSelector(json)
    }

    /**
     * Keeps both delegates and this object on the same listener, and passing null clears it in all
     * three.
     */
    fun setListener(listener: UnifiedWebListener?) {
        ualJsInterface.setListener(listener)
        ufcJsInterface.setListener(listener)
        this.listener = listener
    }

    /**
     * This overload takes sign-in options as JSON, while the form without arguments is declared
     * above.
     */
    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        ufcJsInterface.appviewShowSignIn(json)
    }
}
