package com.dranotix.foundation.entity.transaction

import com.google.gson.annotations.SerializedName

/**
 * One product of a web transaction or cart ("item" entries) as the purchase web page reports it.
 * Written for this build from its readers (WebTransaction and the UAL analytics mapping).
 */
data class ProductItem(
    @SerializedName("productInfo") val productInfo: ProductInfo?,
    @SerializedName("category") val category: Category?,
    @SerializedName("price") val price: Price?,
    @SerializedName("quantity") val quantity: Int?
) {
    data class ProductInfo(
        @SerializedName("productID") val productID: String?,
        @SerializedName("productName") val productName: String?,
        @SerializedName("productVariant") val productVariant: String?,
        @SerializedName("productClass") val productClass: String?
    )

    data class Category(@SerializedName("primaryCategory") val primaryCategory: String?)

    data class Price(@SerializedName("basePrice") val basePrice: Double?)
}
