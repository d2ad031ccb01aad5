/*
 * Receives calls from the checkout web page and routes them two ways. Analytics events
 * (add-to-cart, action, page view, transaction and completed ticket purchase) are parsed and
 * handed straight to the CheckoutWebListener. UI events (errors, navigation, title, animation,
 * timer and order completion) go unchanged to the nullable hooks the screen assigns. Analytics
 * payloads are parsed twice: Gson builds the typed event, and JsonFlattener turns the same string
 * into a map with dotted keys that UalUtils uses for cleaning. Calls arrive on the WebView's
 * bridge thread rather than the main thread, so the listener and hooks run there too.
 */
package com.dranotix.purchase.internal.ui.checkout.javascriptinterface

import android.webkit.JavascriptInterface

import com.github.wnameless.json.flattener.JsonFlattener

import com.google.gson.Gson
import com.dranotix.foundation.UalUtils
import com.dranotix.foundation.entity.cart.AddToCartEvent
import com.dranotix.foundation.entity.transaction.TransactionEvent
import com.dranotix.purchase.toDiscoveryCart
import com.dranotix.purchase.toDiscoveryProductList
import com.dranotix.purchase.toDiscoveryTransaction

import timber.log.Timber

internal class CheckoutJavaScriptInterfaceImpl(override val checkoutWebListener: CheckoutWebListener) :
    CheckoutJavaScriptInterface(checkoutWebListener) {
    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        Timber.e("CheckoutJavaScriptInterfaceImpl.appviewAddToCartEvent")
        // Malformed JSON makes Gson throw here, before the listener hears anything.
        val addToCartEvent = Gson().fromJson(json, AddToCartEvent::class.java)
        val cart = UalUtils.getCart(addToCartEvent)
        // Nothing reaches the listener when UalUtils.getCart gives null for the event.
        cart?.let {
            // Flattening keys nested values by their dotted path, so {"cart":{"id":"7"}} yields
            // the key "cart.id". This one map feeds both cleanProductsList and cleanAddToCart.
            val jsonObject = JsonFlattener.flattenAsMap(json)
            val products =
                addToCartEvent.cart?.products
            val updatedProductList =
                UalUtils.cleanProductsList(products, jsonObject!!)
            checkoutWebListener.didAddToCart(
                cart.toDiscoveryCart(),
                updatedProductList.toDiscoveryProductList(),
                UalUtils.cleanAddToCart(jsonObject)
            )
        }
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        Timber.e("CheckoutJavaScriptInterfaceImpl.appviewLogAction")
        val jsonObject = JsonFlattener.flattenAsMap(json)
        checkoutWebListener.didPerformActionWith((UalUtils.cleanAction(jsonObject!!)))
    }

    @JavascriptInterface
    override fun appviewLogPageView(json: String) {
        Timber.e("CheckoutJavaScriptInterfaceImpl.appviewLogPageView")
        val jsonObject = JsonFlattener.flattenAsMap(json)
        val pageView =
            UalUtils.cleanMap(jsonObject!!)
        checkoutWebListener.didViewPage(pageView)
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        Timber.e("CheckoutJavaScriptInterfaceImpl.appviewTransactionEvent json: $json")

        val transactionEvent = Gson().fromJson(json, TransactionEvent::class.java)

        // Follows the same flow as appviewAddToCartEvent, but the raw json is also handed on, so
        // the listener gets the untouched payload alongside the cleaned pieces.
        UalUtils.getTransaction(transactionEvent)?.let { transaction ->
            val jsonObject = JsonFlattener.flattenAsMap(json)
            val products =
                transactionEvent.transaction?.products
            val updatedProductList =
                UalUtils.cleanProductsList(products, jsonObject!!)

            checkoutWebListener.didTransaction(
                transaction.toDiscoveryTransaction(),
                updatedProductList.toDiscoveryProductList(),
                UalUtils.cleanTransaction(jsonObject),
                json
            )
        }
    }

    /**
     * The UI hooks below are assigned after construction, so any bridge call that comes before
     * assignment is silently ignored.
     */
    override var appViewOpenUrl: ((url: String) -> Unit)? = null

    override var onShowError: ((error: String) -> Unit)? = null

    override var onViewUpsell: (() -> Unit)? = null

    override var onViewBilling: (() -> Unit)? = null

    override var onViewShipping: (() -> Unit)? = null

    override var onStartAnimation: (() -> Unit)? = null

    override var onStopAnimation: (() -> Unit)? = null

    override var onCartTimerUpdated: ((status: String) -> Unit)? = null
    override var onOrderCompleted: ((json: String) -> Unit)? = null
    override var appviewSetTitle: ((json: String) -> Unit)? = null
    override var onAppviewGoToMyEvents: ((json: String) -> Unit)? = null

    @JavascriptInterface
    override fun cartExpirationTimerDidUpdate(timeRemaining: String) {
        Timber.e("CheckoutJavaScriptInterfaceImpl.cartExpirationTimerDidUpdate -> $timeRemaining")
        // The time string is passed on exactly as the page formatted it, with no parsing here.
        onCartTimerUpdated?.invoke(timeRemaining)
    }

    @JavascriptInterface
    override fun appviewOpenURL(json: String) {
        // The raw JSON string goes unparsed to a hook whose parameter is named url.
        appViewOpenUrl?.invoke(json)
    }

    @JavascriptInterface
    override fun presentError(error: String) {
        Timber.e("CheckoutJavaScriptInterfaceImpl.presentError")
        onShowError?.invoke(error)
    }

    @JavascriptInterface
    override fun viewUpsells() {
        onViewUpsell?.invoke()
    }

    @JavascriptInterface
    override fun viewBilling() {
        onViewShipping?.invoke()
    }

    @JavascriptInterface
    override fun viewShipping() {
        onViewBilling?.invoke()
    }

    @JavascriptInterface
    override fun appviewSetTitle(json: String) {
        appviewSetTitle?.invoke(json)
    }

    @JavascriptInterface
    override fun appviewGoToMyEvents(json: String) {
        Timber.e("XXX-CheckoutJavaScriptInterfaceImpl appviewGoToMyEvents json: $json")
        onAppviewGoToMyEvents?.invoke(json)
    }

    @JavascriptInterface
    override fun onTicketPurchaseCompleted(purchaseDetails: String) {
        Timber.e("CheckoutJavaScriptInterfaceImpl.onTicketPurchaseCompleted")
        // A completed ticket purchase goes straight to the listener rather than through a settable
        // hook, unlike the other string-payload UI events.
        checkoutWebListener.didICCPTransaction(purchaseDetails)
    }

    @JavascriptInterface
    override fun startAnimating() {
        Timber.e("CheckoutJavaScriptInterfaceImpl.startAnimating")
        onStartAnimation?.invoke()
    }

    @JavascriptInterface
    override fun stopAnimating() {
        Timber.e("CheckoutJavaScriptInterfaceImpl.stopAnimating")
    }

    @JavascriptInterface
    override fun didCompleteOrder(json: String) {
        Timber.e("CheckoutJavaScriptInterfaceImpl.didCompleteOrder")
        // The order JSON reaches the hook unparsed, and nothing else is told of completion.
        onOrderCompleted?.invoke(json)
    }

}
