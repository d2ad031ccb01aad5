package com.dranotix.foundation.entity.cart

import com.google.gson.annotations.SerializedName
import com.dranotix.foundation.entity.transaction.ProductItem
import com.dranotix.foundation.entity.transaction.Total

/**
 * The web page's add-to-cart payload ({"cart": {"item": [...], "total": {...}}}), read with Gson
 * like TransactionEvent. Written from its callers for this build.
 */
data class AddToCartEvent(@SerializedName("cart") val cart: WebCart?) {
    data class WebCart(
        @SerializedName("item") val products: List<ProductItem>?,
        @SerializedName("total") val total: Total?
    )
}
