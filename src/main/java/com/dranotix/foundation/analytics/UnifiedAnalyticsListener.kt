package com.dranotix.foundation.analytics

import androidx.annotation.Keep
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction

/**
 * Host side of the analytics bridge: what UnifiedAnalyticsJsInterface hands on. Written from its
 * callers and implementations for this build.
 */
@Keep
interface UnifiedAnalyticsListener {
    fun didViewPage(pageView: Map<String, String>)

    fun didPerformActionWith(action: Map<String, String>)

    fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>)

    fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>)
}
