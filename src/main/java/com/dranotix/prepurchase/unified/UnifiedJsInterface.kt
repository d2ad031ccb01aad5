/*
 * Exposes one object to a WebView's JavaScript that joins the analytics and fan-cookie bridge
 * methods. Each @JavascriptInterface method forwards its call unchanged to either the analytics
 * delegate or the fan-cookies delegate, so page scripts see one set of appview functions. Both
 * delegates get the same listener from the secondary constructor, and setListener replaces it in
 * all three places at once.
 */
package com.dranotix.prepurchase.unified

import android.webkit.JavascriptInterface
import com.dranotix.prepurchase.analytics.IUnifiedAnalyticsJsInterface
import com.dranotix.prepurchase.analytics.UnifiedAnalyticsJsInterface
import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import com.dranotix.prepurchase.login.IUnifiedFanCookiesJsInterface
import com.dranotix.prepurchase.login.UnifiedFanCookiesJsInterface

open class UnifiedJsInterface private constructor(
    private var listener: UnifiedWebListener,
    private val ualJsInterface: UnifiedAnalyticsJsInterface,
    private val ufcJsInterface: UnifiedFanCookiesJsInterface
) : IUnifiedAnalyticsJsInterface, IUnifiedFanCookiesJsInterface {

    /**
     * Public entry point: it builds both delegates around the same listener, and only the
     * analytics delegate gets the mapper.
     */
    constructor(listener: UnifiedWebListener, mapper: UALPageViewMapper) : this(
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
    override fun appviewTransactionEvent(json: String) {
        ualJsInterface.appviewTransactionEvent(json)
    }

    @JavascriptInterface
    override fun appviewUpdateLogin() {
        ufcJsInterface.appviewUpdateLogin()
    }

    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        ufcJsInterface.appviewShowSignIn(json)
    }

    /**
     * The delegates must be updated too, because every bridge call goes through them and not
     * through this class's own listener field.
     */
    fun setListener(listener: UnifiedWebListener) {
        ualJsInterface.setListener(listener)
        ufcJsInterface.setListener(listener)
        this.listener = listener
    }
}
