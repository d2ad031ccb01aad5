package com.dranotix.prepurchase.data.cart

import tl.b_2

/**
 * currency may be null; the three amounts are always present.
 */
data class Total(
    @b_2("cartTotal") val cartTotal: Double,
    @b_2("currency") val currency: String?,
    @b_2("shipping") val shipping: Double,
    @b_2("tax") val tax: Double
)
