package com.dranotix.mobile.discovery.data.cart

/**
 * The cart totals of an add-to-cart event (UalUtils.getCart builds it only with a currency), kept
 * next to their currency code like Transaction. Written from its callers for this build.
 */
data class Cart(
    val totalAmount: Double,
    val tax: Double,
    val shipping: Double,
    val currency: String?,
)
