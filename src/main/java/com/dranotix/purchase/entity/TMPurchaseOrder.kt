package com.dranotix.purchase.entity

import android.os.Parcelable
import com.dranotix.discoveryapi.models.DiscoveryEvent
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * A completed purchase as the host is told of it (onTicketPurchased): the order id, and whatever
 * the checkout page reported about the event, amounts, items and billing. A success link gives
 * only the order reference; every other field is then null.
 */
@Parcelize
data class TMPurchaseOrder(
    val purchaseOrderId: String?,
    val purchaseOrderDate: Date? = null,
    val purchaseOrderDiscoveryEvent: DiscoveryEvent? = null,
    val purchaseOrderEventId: String? = null,
    val purchaseOrderEventName: String? = null,
    val purchaseOrderArtistId: String? = null,
    val purchaseOrderArtistName: String? = null,
    val purchaseOrderVenueId: String? = null,
    val purchaseOrderVenueName: String? = null,
    val purchaseOrderCategoryMajorName: String? = null,
    val purchaseOrderCategoryMinorName: String? = null,
    val purchaseOrderHomePromoterId: String? = null,
    val purchaseOrderEdpType: String? = null,
    val purchaseOrderIsAResale: Boolean? = null,
    val purchaseOrderQuantity: Int? = null,
    val purchaseOrderCurrencyCode: String? = null,
    val purchaseOrderSubTotal: Double? = null,
    val purchaseOrderFees: Double? = null,
    val purchaseOrderPostageHandling: Double? = null,
    val purchaseOrderUpSell: Double? = null,
    val purchaseOrderVoucherDiscountsTotal: Double? = null,
    val purchaseOrderGrandTotal: Double? = null,
    val purchaseOrderTotalAmount: Double? = null,
    val purchaseOrderItems: List<Item>? = null,
    val billingCountry: String? = null,
    val billingPostalCode: String? = null,
    val billingStateProvince: String? = null,
    val orderPaymentMethod: String? = null,
    val orderShippingMethod: String? = null,
    val orderTicketType: String? = null,
    val orderEntityJson: String? = null
) : Parcelable
