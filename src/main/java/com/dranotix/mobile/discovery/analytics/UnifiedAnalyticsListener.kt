package com.dranotix.mobile.discovery.analytics

import androidx.annotation.Keep
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction

/**
 * Host side of the analytics bridge: what UnifiedAnalyticsJsInterface hands on (a transaction with
 * the page's raw JSON too). Written from its callers and implementations for this build.
 */
@Keep
interface UnifiedAnalyticsListener {
    fun didViewPage(pageView: Map<String, String>)

    fun didPerformActionWith(action: Map<String, String>)

    fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>)

    fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>, json: String)
}
