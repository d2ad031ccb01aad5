/*
 * Holds a web transaction from JSON: item list, total and transaction ID, each nullable.
 */
package com.dranotix.prepurchase.data.transaction

import com.google.gson.annotations.SerializedName

data class WebTransaction(
    @SerializedName("item")
    val products: List<ProductItem>?,
    @SerializedName("total")
    val total: Total?,
    @SerializedName("transactionID")
    val transactionID: String?
)
