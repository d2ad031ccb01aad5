/*
 * Receives analytics events from page JavaScript through WebView bridge methods and converts each
 * JSON payload with UalUtils. The results go to the current listener. Page views go through the
 * injected mapper, while actions, cart and transaction events are flattened with JsonFlattener.
 * Cart and transaction events are also parsed with Gson into typed events. Nothing is forwarded
 * while the listener is null.
 */
package com.dranotix.foundation.analytics

import android.webkit.JavascriptInterface

import com.github.wnameless.json.flattener.JsonFlattener

import com.google.gson.Gson
import com.dranotix.foundation.UalUtils
import com.dranotix.foundation.entity.cart.AddToCartEvent
import com.dranotix.foundation.entity.transaction.TransactionEvent
import com.dranotix.foundation.mapper.UALPageViewMapper

import org.json.JSONException

import timber.log.Timber

open class UnifiedAnalyticsJsInterface(listener: UnifiedAnalyticsListener, private val mapper: UALPageViewMapper) :
    IUnifiedAnalyticsJsInterface {
    /**
     * Nullable so setListener can detach it; every callback is skipped while it is null.
     */
    private var listener: UnifiedAnalyticsListener? = listener

    @JavascriptInterface
    @Throws(JSONException::class)
    override fun appviewLogPageView(json: String) {
        Timber.e("UnifiedAnalyticsJsInterface.appviewLogPageView")
        val map = mapper.jsonStringToMap(json)
        listener?.didViewPage(UalUtils.cleanMap(map))
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        Timber.e("UnifiedAnalyticsJsInterface.appviewLogAction")
        val map = JsonFlattener.flattenAsMap(json)
        // The !! throws if flattening yields null.
        listener?.didPerformActionWith(UalUtils.cleanAction(map!!))
    }

    override fun appviewTmPromotedClick(json: String) {
        Timber.e("International Requesting Native Location Selector")
    }

    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        Timber.e("UnifiedAnalyticsJsInterface.appviewAddToCartEvent")
        val result = Gson().fromJson(json, AddToCartEvent::class.java)
        val cart = UalUtils.getCart(result)
        // Flattening and the callback run only when getCart accepted the event, meaning a total
        // with a currency was present.
        cart?.let {
            // Flattened JSON attributes, keyed by their dotted paths
            val map = JsonFlattener.flattenAsMap(json)!!
            listener?.didAddToCart(it, UalUtils.cleanProductsList(result.cart?.products, map), UalUtils.cleanAddToCart(map))
        }
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        Timber.e("UnifiedAnalyticsJsInterface.appviewTransactionEvent")
        val result = Gson().fromJson(json, TransactionEvent::class.java)
        val transaction = UalUtils.getTransaction(result)
        // The same JSON is read twice: by Gson for the typed event and flattened for the attribute
        // maps.
        transaction?.let {
            val map = JsonFlattener.flattenAsMap(json)!!
            listener?.didTransaction(it, UalUtils.cleanProductsList(result.transaction?.products, map), UalUtils.cleanTransaction(map))
        }
    }

    override fun displayNativeLocationSelector(json: String) {
        Timber.e("International Requesting Native Location Selector")
    }

    /**
     * Passing null stops all forwarding.
     */
    fun setListener(listener: UnifiedAnalyticsListener?) {
        this.listener = listener
    }
}
