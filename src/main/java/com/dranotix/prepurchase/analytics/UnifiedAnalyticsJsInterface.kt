/*
 * Receives analytics events from web page JavaScript, since @JavascriptInterface makes these
 * methods callable from a WebView. Each method takes a JSON string, cleans it through UalUtils and
 * forwards the result to the listener. Cart and transaction events are parsed into typed objects
 * first and reach the listener only when UalUtils returns a non-null cart or transaction. Action
 * and page-view events are always forwarded. A null listener drops every event.
 */
package com.dranotix.prepurchase.analytics

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.dranotix.prepurchase.data.cart.AddToCartEvent
import com.dranotix.prepurchase.data.transaction.TransactionEvent
import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import jsonflatten.JsonMapFlattener
import org.json.JSONException

internal open class UnifiedAnalyticsJsInterface constructor(
    listener: UnifiedAnalyticsListener,
    private val mapper: UALPageViewMapper
) : IUnifiedAnalyticsJsInterface {

    /**
     * Kept nullable so setListener can detach it, and read with ?. on each call.
     */
    private var listener: UnifiedAnalyticsListener? = listener

    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        val jsonTree = Gson().d(AddToCartEvent::class.java, json) as AddToCartEvent
        val cart = UalUtils.getCart(jsonTree)
        // When the cart is null, flattening and the listener call are both skipped.
        if (cart != null) {
            val flatAttributes = JsonMapFlattener.flattenToMap(json)

            val products = jsonTree.cart?.products
            val productsList = UalUtils.cleanProductsList(products, flatAttributes)

            listener?.didAddToCart(
                cart,
                productsList,
                UalUtils.cleanAddToCart(flatAttributes)
            )
        }
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        val flatAttributes = JsonMapFlattener.flattenToMap(json)
        listener?.didPerformActionWith(UalUtils.cleanAction(flatAttributes))
    }

    @JavascriptInterface
    @Throws(JSONException::class)
    override fun appviewLogPageView(json: String) {
        // Page views are turned into a map by the mapper rather than by JsonMapFlattener, and may
        // throw JSONException.
        val pageViewMap = mapper.jsonStringToMap(json)
        val cleanedPageView = UalUtils.cleanMap(pageViewMap)
        listener?.didViewPage(cleanedPageView)
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        val jsonTree = Gson().d(TransactionEvent::class.java, json) as TransactionEvent
        val transaction = UalUtils.getTransaction(jsonTree)
        if (transaction != null) {
            val flatAttributes = JsonMapFlattener.flattenToMap(json)

            val products = jsonTree.transaction?.products
            val productsList = UalUtils.cleanProductsList(products, flatAttributes)

            listener?.didTransaction(
                transaction,
                productsList,
                UalUtils.cleanTransaction(flatAttributes)
            )
        }
    }

    /**
     * Passing null stops later events from reaching any listener.
     */
    fun setListener(listener: UnifiedAnalyticsListener?) {
        this.listener = listener
    }
}
