/*
 * Builds a TMPurchaseOrder from one of two checkout sources. The first is a Transaction together
 * with its products and a flat map of digitalData attribute strings. The second is an OrderData
 * object that has already been parsed. Both overloads attach the given DiscoveryEvent, keep the
 * raw JSON as orderEntityJson and hand line items to ItemMapper. The two paths fill different
 * fields, so which nulls a consumer sees depends on which source produced the order.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.entity.TMPurchaseOrder
import com.dranotix.purchase.internal.extension.toDate
import com.dranotix.purchase.internal.ui.checkout.entity.OrderData

internal class TMPurchaseOrderMapper(
    private val itemMapper: ItemMapper,
) {

    /**
     * Most header fields are looked up by their digitalData key in orderAttributes, and a missing
     * key leaves the field null. There are two exceptions. Resale is true only for the text "true"
     * in any case, so a missing or other value gives false. Quantity falls back to 0 when the
     * value is missing or not an integer.
     */
    fun createOrder(
        transaction: Transaction,
        products: List<Product>,
        orderAttributes: Map<String, String>,
        discoveryEvent: DiscoveryEvent,
        json: String
    ): TMPurchaseOrder {

        // The subtotal takes tax and shipping out of the total. For example, totalAmount 120.0
        // with tax 10.0 and shipping 5.0 gives 105.0. Shipping is also reported separately as
        // purchaseOrderFees.
        val purchaseOrderSubTotal =
            transaction.totalAmount - transaction.tax - transaction.shipping

        // The order date uses the pattern month/day/year followed by a 12-hour time and an AM/PM
        // marker, and it is parsed only when the key is present. Upsell and voucher discount
        // become null if their text is missing or not numeric. The ticket type comes from the
        // first transaction item's productVariant key. Billing and postage fields are always null
        // on this path.
        return TMPurchaseOrder(
            purchaseOrderId = transaction.transactionId,
            purchaseOrderDate = orderAttributes["digitalData.transaction.attributes.orderDateTime"]
                ?.toDate("MM/dd/yyyy hh:mm:ss a"),
            purchaseOrderDiscoveryEvent = discoveryEvent,
            purchaseOrderEventId = orderAttributes["digitalData.page.attributes.eventID"],
            purchaseOrderEventName = orderAttributes["digitalData.page.attributes.eventName"],
            purchaseOrderArtistId = orderAttributes["digitalData.page.attributes.artistID"],
            purchaseOrderArtistName = orderAttributes["digitalData.page.attributes.artistName"],
            purchaseOrderVenueId = orderAttributes["digitalData.page.attributes.venueID"],
            purchaseOrderVenueName = orderAttributes["digitalData.page.attributes.venueName"],
            purchaseOrderCategoryMajorName = orderAttributes["digitalData.page.category.primaryCategory"],
            purchaseOrderCategoryMinorName = orderAttributes["digitalData.page.category.subCategory1"],
            purchaseOrderHomePromoterId = orderAttributes["digitalData.page.pageInfo.promoterID"],
            purchaseOrderEdpType = orderAttributes["digitalData.page.pageInfo.edpType"],
            purchaseOrderIsAResale = orderAttributes["digitalData.transaction.attributes.isResale"].toBoolean(),
            purchaseOrderQuantity = orderAttributes["digitalData.transaction.total.ticketQuantity"]
                ?.toIntOrNull() ?: 0,
            purchaseOrderCurrencyCode = transaction.currency,
            purchaseOrderSubTotal = purchaseOrderSubTotal,
            purchaseOrderFees = transaction.shipping,
            purchaseOrderPostageHandling = null,
            purchaseOrderUpSell = orderAttributes["digitalData.transaction.total.upsellTotal"]?.toDoubleOrNull(),
            purchaseOrderVoucherDiscountsTotal = orderAttributes["digitalData.transaction.total.voucherDiscount"]
                ?.toDoubleOrNull(),
            purchaseOrderGrandTotal = transaction.tax,
            purchaseOrderTotalAmount = transaction.totalAmount,
            purchaseOrderItems = itemMapper.createOrderItem(products),
            billingCountry = null,
            billingPostalCode = null,
            billingStateProvince = null,
            orderPaymentMethod = orderAttributes["digitalData.transaction.total.paymentMethod"],
            orderShippingMethod = orderAttributes["digitalData.transaction.total.shippingMethod"],
            orderTicketType = orderAttributes["digitalData.transaction.item[0].productInfo.productVariant"],
            orderEntityJson = json
        )
    }

    /**
     * Every field is copied straight from OrderData, with no arithmetic. Unlike the map-based
     * overload, this path fills postage handling and billing details but leaves upsell, voucher
     * discounts and purchaseOrderGrandTotal null. The item list is null when orderDataItems is
     * null, because createItem returns null for a null input.
     */
    fun createOrder(
        orderData: OrderData,
        discoveryEvent: DiscoveryEvent,
        json: String
    ): TMPurchaseOrder =
        TMPurchaseOrder(
            purchaseOrderId = orderData.orderID,
            purchaseOrderDate = orderData.orderDateTime?.let {
                // Uses the same date pattern as the map-based overload. A null orderDateTime
                // leaves the date null without calling toDate.
                it.toDate(
                    "MM/dd/yyyy hh:mm:ss a"
                )
            },
            purchaseOrderDiscoveryEvent = discoveryEvent,
            purchaseOrderEventId = orderData.eventID,
            purchaseOrderEventName = orderData.eventName,
            purchaseOrderArtistId = orderData.artistID,
            purchaseOrderArtistName = orderData.artistName,
            purchaseOrderVenueId = orderData.venueID,
            purchaseOrderVenueName = orderData.venueName,
            purchaseOrderCategoryMajorName = orderData.majorCategoryName,
            purchaseOrderCategoryMinorName = orderData.minorCategoryName,
            purchaseOrderHomePromoterId = orderData.promoterIdentifier,
            purchaseOrderEdpType = orderData.edpType,
            purchaseOrderIsAResale = orderData.isResale,
            purchaseOrderQuantity = orderData.ticketQuantity,
            purchaseOrderCurrencyCode = orderData.currencyCode,
            purchaseOrderSubTotal = orderData.baseTotal,
            purchaseOrderFees = orderData.shippingTotal,
            purchaseOrderPostageHandling = orderData.orderProcessingFee,
            purchaseOrderUpSell = null,
            purchaseOrderVoucherDiscountsTotal = null,
            purchaseOrderGrandTotal = null,
            purchaseOrderTotalAmount = orderData.grandTotal,
            purchaseOrderItems = itemMapper.createItem(orderData.orderDataItems),
            billingCountry = orderData.billingCountry,
            billingPostalCode = orderData.billingPostalCode,
            billingStateProvince = orderData.billingStateProvince,
            orderPaymentMethod = orderData.paymentMethod,
            orderShippingMethod = orderData.shippingMethod,
            orderTicketType = orderData.ticketType,
            orderEntityJson = json
        )
}
