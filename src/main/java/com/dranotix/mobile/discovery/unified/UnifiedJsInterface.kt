/*
 * Presents one object to page JavaScript that implements both the analytics and the fan-cookie
 * bridge contracts. Each annotated method forwards its call, with JSON text unchanged, to one of
 * two delegates, which then notify the listener. The class is open, so subclasses can add more
 * bridge methods.
 */
package com.dranotix.mobile.discovery.unified

import android.webkit.JavascriptInterface

import com.dranotix.mobile.discovery.analytics.IUnifiedAnalyticsJsInterface
import com.dranotix.mobile.discovery.analytics.UnifiedAnalyticsJsInterface
import com.dranotix.mobile.discovery.login.IUnifiedFanCookiesJsInterface
import com.dranotix.mobile.discovery.login.UnifiedFanCookiesJsInterface

open class UnifiedJsInterface private constructor(
    private var listener: UnifiedWebListener?,
    private val ualJsInterface: UnifiedAnalyticsJsInterface,
    private val ufcJsInterface: UnifiedFanCookiesJsInterface
) : IUnifiedAnalyticsJsInterface, IUnifiedFanCookiesJsInterface {

    /**
     * The same listener is handed to both delegates and kept here, so it must fit both delegates'
     * listener types.
     */
    constructor(listener: UnifiedWebListener) : this(
        listener, UnifiedAnalyticsJsInterface(listener), UnifiedFanCookiesJsInterface(listener)
    )

    @JavascriptInterface
    override fun appviewLogAction(json: String) =
        ualJsInterface.appviewLogAction(json)

    @JavascriptInterface
    override fun appviewLogPageView(json: String) =
        ualJsInterface.appviewLogPageView(json)

    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) =
        ualJsInterface.appviewAddToCartEvent(json)

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) =
        ualJsInterface.appviewTransactionEvent(json)

    @JavascriptInterface
    override fun appviewGetLoginStatus() = ufcJsInterface.appviewGetLoginStatus()

    @JavascriptInterface
    override fun appviewInitMFA(json: String) = ufcJsInterface.appviewInitMFA(json)

    @JavascriptInterface
    override fun appviewShowSignIn(json: String) = ufcJsInterface.appviewShowSignIn(json)

    @JavascriptInterface
    override fun appviewShowSignIn() = ufcJsInterface.appviewShowSignIn()

    @JavascriptInterface
    override fun appviewUpdateLogin() = ufcJsInterface.appviewUpdateLogin()

    /**
     * Swaps the listener in both delegates too, because bridge calls reach the listener only
     * through them; null detaches all three.
     */
    fun setListener(listener: UnifiedWebListener?) {
        ualJsInterface.setListener(listener)
        ufcJsInterface.setListener(listener)
        this.listener = listener
    }
}
