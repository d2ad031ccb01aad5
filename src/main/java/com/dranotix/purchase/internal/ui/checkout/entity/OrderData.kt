package com.dranotix.purchase.internal.ui.checkout.entity

import com.google.gson.annotations.SerializedName

/**
 * The order the checkout page reports when it completes ("didCompleteOrder"), as parsed by
 * OrderDataMapper. Every field may be absent. Written for this build from its reader,
 * TMPurchaseOrderMapper.
 */
internal data class OrderData(
    @SerializedName("orderID")
    val orderID: String? = null,
    @SerializedName("orderDateTime")
    val orderDateTime: String? = null,
    @SerializedName("eventID")
    val eventID: String? = null,
    @SerializedName("eventName")
    val eventName: String? = null,
    @SerializedName("artistID")
    val artistID: String? = null,
    @SerializedName("artistName")
    val artistName: String? = null,
    @SerializedName("venueID")
    val venueID: String? = null,
    @SerializedName("venueName")
    val venueName: String? = null,
    @SerializedName("majorCategoryName")
    val majorCategoryName: String? = null,
    @SerializedName("minorCategoryName")
    val minorCategoryName: String? = null,
    @SerializedName("promoterIdentifier")
    val promoterIdentifier: String? = null,
    @SerializedName("edpType")
    val edpType: String? = null,
    @SerializedName("isResale")
    val isResale: Boolean? = null,
    @SerializedName("ticketQuantity")
    val ticketQuantity: Int? = null,
    @SerializedName("currencyCode")
    val currencyCode: String? = null,
    @SerializedName("baseTotal")
    val baseTotal: Double? = null,
    @SerializedName("shippingTotal")
    val shippingTotal: Double? = null,
    @SerializedName("orderProcessingFee")
    val orderProcessingFee: Double? = null,
    @SerializedName("grandTotal")
    val grandTotal: Double? = null,
    @SerializedName("items")
    val orderDataItems: List<OrderDataItem>? = null,
    @SerializedName("billingCountry")
    val billingCountry: String? = null,
    @SerializedName("billingPostalCode")
    val billingPostalCode: String? = null,
    @SerializedName("billingStateProvince")
    val billingStateProvince: String? = null,
    @SerializedName("paymentMethod")
    val paymentMethod: String? = null,
    @SerializedName("shippingMethod")
    val shippingMethod: String? = null,
    @SerializedName("ticketType")
    val ticketType: String? = null
)
