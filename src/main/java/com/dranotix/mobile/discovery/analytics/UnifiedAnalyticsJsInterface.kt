/*
 * Receives analytics events from page JavaScript and forwards them to a UnifiedAnalyticsListener.
 * For cart and transaction events, the JSON is parsed with Gson and gated by UalUtils, and nothing
 * is sent when that gate returns null. In every method the same JSON string is flattened into
 * dotted keys and cleaned before it reaches the listener. setListener can swap or clear the
 * listener, and while it is null every event is dropped.
 */
package com.dranotix.mobile.discovery.analytics

import android.webkit.JavascriptInterface
import com.github.wnameless.json.flattener.JsonFlattener
import com.google.gson.Gson
import com.dranotix.mobile.discovery.data.cart.AddToCartEvent
import com.dranotix.mobile.discovery.data.transaction.TransactionEvent

open class UnifiedAnalyticsJsInterface(listener: UnifiedAnalyticsListener) :
    IUnifiedAnalyticsJsInterface {

    private var listener: UnifiedAnalyticsListener? = listener

    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        val dataObject = Gson().fromJson(json, AddToCartEvent::class.java)
        UalUtils.getCart(dataObject)?.also { cart ->
            val cartFlat = JsonFlattener.flattenAsMap(json)

            // let runs even when products is null, and cleanProductsList then returns an empty
            // list.
            val cleanProducts = dataObject.cart?.products.let {
                UalUtils.cleanProductsList(it, cartFlat)
            }

            listener?.didAddToCart(
                cart,
                cleanProducts,
                UalUtils.cleanAddToCart(cartFlat)
            )
        }
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        val dataObject = Gson().fromJson(json, TransactionEvent::class.java)
        UalUtils.getTransaction(dataObject)?.also {
            val transactionFlat = JsonFlattener.flattenAsMap(json)

            val cleanProducts = dataObject.transaction?.products.let {
                UalUtils.cleanProductsList(it, transactionFlat)
            }

            // The raw JSON is passed along with the cleaned forms.
            listener?.didTransaction(
                it,
                cleanProducts,
                UalUtils.cleanTransaction(transactionFlat),
                json
            )
        }
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        // Actions and page views have no typed gate, so every call reaches the listener if one is
        // set.
        val actionFlat = JsonFlattener.flattenAsMap(json)

        listener?.didPerformActionWith(
            UalUtils.cleanAction(actionFlat)
        )
    }

    @JavascriptInterface
    override fun appviewLogPageView(json: String) {
        val pageViewFlat = JsonFlattener.flattenAsMap(json)
        listener?.didViewPage(
            UalUtils.cleanMap(pageViewFlat)
        )
    }

    fun setListener(listener: UnifiedAnalyticsListener?) {
        this.listener = listener
    }
}
