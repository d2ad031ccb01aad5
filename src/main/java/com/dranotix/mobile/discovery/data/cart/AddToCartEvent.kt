package com.dranotix.mobile.discovery.data.cart

import com.dranotix.mobile.discovery.data.transaction.ProductItem
import com.dranotix.mobile.discovery.data.transaction.Total
import com.google.gson.annotations.SerializedName

/**
 * The web page's add-to-cart payload ({"cart": {"item": [...], "total": {...}}}), read with Gson
 * like TransactionEvent. Written from its callers for this build.
 */
data class AddToCartEvent(
    @SerializedName("cart")
    val cart: WebCart?,
) {
    data class WebCart(
        @SerializedName("item")
        val products: List<ProductItem>?,
        @SerializedName("total")
        val total: Total?,
    )
}
