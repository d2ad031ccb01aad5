/*
 * Holds one checkout order line as Gson maps it from JSON keys of the same names; every field is
 * nullable, so a missing key leaves null instead of failing.
 */
package com.dranotix.purchase.internal.ui.checkout.entity

import com.google.gson.annotations.SerializedName

internal data class OrderDataItem(
    @SerializedName("basePrice")
    val basePrice: Double?,
    @SerializedName("convenienceFee")
    val convenienceFee: Double?,
    @SerializedName("facilityFee")
    val facilityFee: Double?,
    @SerializedName("quantity")
    val quantity: Int?,
    @SerializedName("tax")
    val tax: Double?,
    @SerializedName("ticketTypeID")
    val ticketTypeID: String?,
    @SerializedName("ticketTypeName")
    val ticketTypeName: String?
)
