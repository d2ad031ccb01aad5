package com.dranotix.purchase.internal.ui.checkout.entity

import tl.b_2

/**
 * All fields are nullable, so any of them may be absent and callers must handle null.
 */
internal data class OrderDataItem(
    @b_2("basePrice")
    val basePrice: Double?,
    @b_2("convenienceFee")
    val convenienceFee: Double?,
    @b_2("facilityFee")
    val facilityFee: Double?,
    @b_2("quantity")
    val quantity: Int?,
    @b_2("tax")
    val tax: Double?,
    @b_2("ticketTypeID")
    val ticketTypeID: String?,
    @b_2("ticketTypeName")
    val ticketTypeName: String?
)
