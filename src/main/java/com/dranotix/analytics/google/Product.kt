/*
 * Holds one product's nullable fields and adds non-null getters that turn a missing string into an
 * empty string and a missing number into zero.
 */
package com.dranotix.analytics.google

data class Product(
    val name: String?,
    val id: String?,
    val currency: String?,
    val quantity: Int?,
    val feeTotal: Double?,
    val basePrice: Double?,
    val majorCategory: String?,
    val ticketType: String?
) {
    val productName: String
        get() = name ?: ""

    val productId: String
        get() = id ?: ""

    val productCurrency: String
        get() = currency ?: ""

    /**
     * A null quantity reads as 0 here, while quantity itself stays null.
     */
    val productQuantity: Int
        get() = quantity ?: 0

    val productFeeTotal: Double
        get() = feeTotal ?: 0.0

    val productBasePrice: Double
        get() = basePrice ?: 0.0
}
