package com.dranotix.purchase.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One ticket type line of a purchase order. */
@Parcelize
data class Item(
    val purchaseItemId: String? = null,
    val purchaseItemName: String? = null,
    val purchaseItemBasePrice: Double? = null,
    val purchaseItemConvenienceFee: Double? = null,
    val purchaseItemFacilityFee: Double? = null,
    val purchaseItemTax: Double? = null,
    val purchaseItemQuantity: Int? = null,
    val purchaseItemVariant: String? = null,
    val purchaseItemCategory: String? = null
) : Parcelable
