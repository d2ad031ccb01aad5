package com.dranotix.foundation.entity.cart

/**
 * The cart totals an add-to-cart event reports to the host (UalUtils.getCart builds it only with a
 * currency). Written from its callers for this build.
 */
data class Cart(
    val transactionTotal: Double,
    val tax: Double,
    val shipping: Double,
    val currency: String?
)
