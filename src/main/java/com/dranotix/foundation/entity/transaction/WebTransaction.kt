/*
 * Gson model of a web transaction; the products list is read from JSON key "item", and every field
 * may be null.
 */
package com.dranotix.foundation.entity.transaction

import com.google.gson.annotations.SerializedName

data class WebTransaction(@SerializedName("item") val products: List<ProductItem>?,
                          @SerializedName("total") val total: Total?,
                          @SerializedName("transactionID") val transactionID: String? )
