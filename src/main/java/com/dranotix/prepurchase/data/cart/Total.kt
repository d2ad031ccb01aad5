/*
 * Cart totals that Gson fills from the cartTotal, currency, shipping and tax JSON keys; currency
 * is the only nullable field.
 */
package com.dranotix.prepurchase.data.cart

import com.google.gson.annotations.SerializedName

data class Total(
    @SerializedName("cartTotal") val cartTotal: Double,
    @SerializedName("currency") val currency: String?,
    @SerializedName("shipping") val shipping: Double,
    @SerializedName("tax") val tax: Double
)
