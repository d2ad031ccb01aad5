/*
 * Converts two kinds of checkout input into the shared Item list: parsed order-data items and
 * analytics Product entries. Each path fills the fields its source provides and sets the rest to
 * null.
 */
package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.purchase.entity.Item
import com.dranotix.purchase.internal.ui.checkout.entity.OrderDataItem

internal class ItemMapper() {

    /**
     * A null input list gives null, not an empty list. A missing base price becomes 0.00, while
     * fees, tax and quantity pass through as given, nulls included.
     */
    fun createItem(items: List<OrderDataItem>?): List<Item>? {
        return items?.map {
            Item(
                purchaseItemId = it.ticketTypeID,
                purchaseItemName = it.ticketTypeName,
                purchaseItemBasePrice = it.basePrice ?: 0.00,
                purchaseItemConvenienceFee = it.convenienceFee,
                purchaseItemFacilityFee = it.facilityFee,
                purchaseItemTax = it.tax,
                purchaseItemQuantity = it.quantity,
                purchaseItemVariant = null,
                purchaseItemCategory = null
            )
        }
    }

    /**
     * The category is read from each product's attributes under productInfo.productClass. It is
     * null when that key is absent, and fees and tax are always null on this path.
     */
    fun createOrderItem(products: List<Product>): List<Item> =
        products.map {
            Item(
                purchaseItemId = it.id,
                purchaseItemName = it.name,
                purchaseItemBasePrice = it.price,
                purchaseItemConvenienceFee = null,
                purchaseItemFacilityFee = null,
                purchaseItemTax = null,
                purchaseItemQuantity = it.quantity,
                purchaseItemVariant = it.variant,
                purchaseItemCategory = it.attributes["productInfo.productClass"]
            )
        }
}
