package com.dranotix.mobile.discovery.analytics

import android.webkit.JavascriptInterface
import bf.d_2
import com.google.gson.Gson
import com.dranotix.mobile.discovery.data.cart.AddToCartEvent
import com.dranotix.mobile.discovery.data.transaction.TransactionEvent

open class UnifiedAnalyticsJsInterface(listener: UnifiedAnalyticsListener) :
    IUnifiedAnalyticsJsInterface {

    private var listener: UnifiedAnalyticsListener? = listener

    /**
     * Called from WebView JavaScript on a background thread, so listener callbacks do not run on
     * the main thread.
     */
    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        val dataObject = Gson().c(AddToCartEvent::class.java, json)
        // When getCart rejects the event, nothing is reported.
        UalUtils.getCart(dataObject)?.also { cart ->
            val cartFlat = d_2.c(json)

            // A null product list still reaches cleanProductsList, which returns an empty list for
            // it.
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
        val dataObject = Gson().c(TransactionEvent::class.java, json)
        UalUtils.getTransaction(dataObject)?.also {
            val transactionFlat = d_2.c(json)

            val cleanProducts = dataObject.transaction?.products.let {
                UalUtils.cleanProductsList(it, transactionFlat)
            }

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
        val actionFlat = d_2.c(json)

        // Action values are not filtered or prefixed, unlike page views.
        listener?.didPerformActionWith(
            UalUtils.cleanAction(actionFlat)
        )
    }

    @JavascriptInterface
    override fun appviewLogPageView(json: String) {
        val pageViewFlat = d_2.c(json)
        listener?.didViewPage(
            UalUtils.cleanMap(pageViewFlat)
        )
    }

    /**
     * Passing null silences every callback.
     */
    fun setListener(listener: UnifiedAnalyticsListener?) {
        this.listener = listener
    }
}
