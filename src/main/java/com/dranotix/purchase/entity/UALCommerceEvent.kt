package com.dranotix.purchase.entity

import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction

/** A commerce event of the purchase flow, as the purchase analytics listener receives it. */
data class UALCommerceEvent(
    val eventType: EventType,
    val currencyCode: String?,
    val cart: Cart?,
    val transaction: Transaction?,
    val iccpTransaction: ICCPTransaction?,
    val products: List<Product>,
    val customAttributes: Map<String, String>
) {
    enum class EventType { AddToCart, Transaction, ICCPTransaction }
}
