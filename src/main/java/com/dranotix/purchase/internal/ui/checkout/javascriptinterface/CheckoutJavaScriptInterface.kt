/*
 * Declares the bridge that a checkout web page calls through Android's JavascriptInterface. Each
 * annotated method is an entry point the page can call, and the nullable function properties are
 * hooks the native screen assigns so an implementation can forward those calls. It extends
 * UnifiedJsInterface with the same listener, so events shared with other flows go through that
 * base, and this class adds the checkout-specific ones.
 */
package com.dranotix.purchase.internal.ui.checkout.javascriptinterface

import android.webkit.JavascriptInterface

import com.dranotix.mobile.discovery.unified.UnifiedJsInterface

internal abstract class CheckoutJavaScriptInterface(open val checkoutWebListener: CheckoutWebListener) :
    UnifiedJsInterface(checkoutWebListener) {
    /**
     * These hooks start unset until the owning screen assigns them; the implementation calls them
     * with ?.invoke, so a call that arrives while a hook is null is dropped.
     */
    abstract var appViewOpenUrl: ((url: String) -> Unit)?
    abstract var onShowError: ((error: String) -> Unit)?
    abstract var onViewUpsell: (() -> Unit)?
    abstract var onViewBilling: (() -> Unit)?
    abstract var onViewShipping: (() -> Unit)?
    abstract var onStartAnimation: (() -> Unit)?
    abstract var onStopAnimation: (() -> Unit)?
    abstract var onCartTimerUpdated: ((status: String) -> Unit)?
    abstract var onOrderCompleted: ((json: String) -> Unit)?
    abstract var appviewSetTitle: ((json: String) -> Unit)?
    abstract var onAppviewGoToMyEvents: ((json: String) -> Unit)?

    @JavascriptInterface
    abstract fun cartExpirationTimerDidUpdate(timeRemaining: String)
    @JavascriptInterface
    abstract fun appviewOpenURL(json: String)
    @JavascriptInterface
    abstract fun presentError(error: String)
    @JavascriptInterface
    abstract fun viewUpsells()
    @JavascriptInterface
    abstract fun viewBilling()
    @JavascriptInterface
    abstract fun viewShipping()
    @JavascriptInterface
    abstract fun appviewSetTitle(json: String)
    @JavascriptInterface
    abstract fun appviewGoToMyEvents(json: String)
    @JavascriptInterface
    abstract fun onTicketPurchaseCompleted(purchaseDetails: String)
    @JavascriptInterface
    abstract fun startAnimating()
    @JavascriptInterface
    abstract fun stopAnimating()
    @JavascriptInterface
    abstract fun didCompleteOrder(json: String)

}
