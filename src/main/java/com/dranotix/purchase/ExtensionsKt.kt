/*
 * Converts purchase-side foundation entities into their discovery-data counterparts. It also adds
 * two helpers: a test for which panel items open a web panel, and a GMT formatter for dates. The
 * list extension applies the product mapper one item at a time, while the cart and transaction
 * mappers stand alone.
 */
@file:JvmName("ExtensionsKt")

package com.dranotix.purchase

import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.purchase.internal.ui.webview.TMGEDPPanelItem
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A null price becomes 0.0 and a null quantity becomes 0. The other fields pass through as they
 * are.
 */
fun mapFromPurchaseProduct(product: Product): com.dranotix.mobile.discovery.data.transaction.Product =
    com.dranotix.mobile.discovery.data.transaction.Product(
        product.name,
        product.id,
        product.variant,
        product.category,
        product.price ?: 0.0,
        product.quantity ?: 0,
        product.attributes
    )

fun List<Product>.toDiscoveryProductList(): List<com.dranotix.mobile.discovery.data.transaction.Product> {
    // The list is presized to the source size. The result keeps source order, and an empty list
    // yields an empty list.
    val newArrayList = ArrayList<com.dranotix.mobile.discovery.data.transaction.Product>(size)
    for (product in this) {
        newArrayList.add(mapFromPurchaseProduct(product))
    }
    return newArrayList
}

fun Cart.toDiscoveryCart(): com.dranotix.mobile.discovery.data.cart.Cart =
    com.dranotix.mobile.discovery.data.cart.Cart(
        this.transactionTotal, this.tax, this.shipping, this.currency
    )

fun Transaction.toDiscoveryTransaction(): com.dranotix.mobile.discovery.data.transaction.Transaction =
    com.dranotix.mobile.discovery.data.transaction.Transaction(
        // The foundation transaction may lack any field (UalUtils.getTransaction sets only id,
        // total and currency); a missing one becomes an empty string or 0.0.
        this.transactionID.orEmpty(),
        this.transactionTotal ?: 0.0,
        tax ?: 0.0,
        shipping ?: 0.0,
        currency.orEmpty()
    )

/**
 * True for every item except SHARE, FAVORITE and BOOKMARK.
 */
fun TMGEDPPanelItem.shouldOpenWebPanel() =
    this != TMGEDPPanelItem.SHARE && this != TMGEDPPanelItem.FAVORITE && this != TMGEDPPanelItem.BOOKMARK

fun Date.toGMT(): String {
    // A new formatter is made on each call. Month names follow the default locale, and the pattern
    // has two spaces before the time, so the epoch gives "01 Jan 1970  00:00:00 GMT" in English.
    val sdf = SimpleDateFormat("dd MMM yyyy  HH:mm:ss", Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone("GMT")
    return sdf.format(this).plus(" GMT")
}
