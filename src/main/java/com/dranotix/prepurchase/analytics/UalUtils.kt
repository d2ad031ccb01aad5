/*
 * Turns analytics event JSON, flattened into dotted keys, into string maps and typed cart,
 * transaction and product objects for the analytics listener. The clean functions drop empty
 * entries, turn values into strings and, except cleanAction, prefix keys with "digitalData.".
 * getCart and getTransaction return null when a required total, currency or ID is missing.
 * cleanProductsList attaches to each product the flattened fields found beside its ID.
 */
package com.dranotix.prepurchase.analytics

import com.dranotix.prepurchase.data.cart.AddToCartEvent
import com.dranotix.prepurchase.data.cart.Cart
import com.dranotix.prepurchase.data.transaction.Product
import com.dranotix.prepurchase.data.transaction.ProductItem
import com.dranotix.prepurchase.data.transaction.Transaction
import com.dranotix.prepurchase.data.transaction.TransactionEvent

internal object UalUtils {

    /**
     * Treats null, the empty string, the text "null" and anything printing as "[]", such as an
     * empty list, as absent, so filters drop them.
     */
    private fun Any?.isValidValue(): Boolean {
        return this != null && this != "" && this != "null" && this.toString() != "[]"
    }

    private fun Any?.stringValue(): String {
        return this?.toString() ?: ""
    }

    fun cleanAction(map: Map<String, Any?>): Map<String, String> {
        return map.mapValues { it.value.stringValue() }
    }

    /**
     * Drops cart totals and item fields, which also travel as the Cart and Product objects, and
     * adds appPlatform before prefixing, giving "digitalData.appPlatform".
     */
    fun cleanAddToCart(map: Map<String, Any?>): Map<String, String> {
        return map
            .filterNot { it.key.startsWith("cart.total.") }
            .filterNot {
                // Every cart.item key goes except the first item's variant and class, so
                // "cart.item[1].productInfo.productVariant" is dropped while the "[0]" form stays.
                it.key.startsWith("cart.item") &&
                    it.key != "cart.item[0].productInfo.productVariant" &&
                    it.key != "cart.item[0].productInfo.productClass"
            }
            .filter { it.value.isValidValue() }
            .mapValues { it.value.stringValue() }
            .plus("appPlatform" to "CCP")
            .mapKeys { "digitalData.${it.key}" }
    }

    fun cleanMap(map: Map<String, Any?>): Map<String, String> {
        return map
            .filter { it.value.isValidValue() }
            .mapValues { it.value.stringValue() }
            .mapKeys { "digitalData.${it.key}" }
    }

    /**
     * Items that are null or lack a product ID are skipped, and a null list yields an empty list.
     */
    fun cleanProductsList(
        products: List<ProductItem?>?,
        flatAttributes: Map<String, Any?>
    ): List<Product> {
        val productList = mutableListOf<Product>()

        products?.forEach {
            val productID = it?.productInfo?.productID

            if (productID != null) {
                // (.*).product?.productInfo.productID == product.productInfo.id

                val firstMatchingCTAFlowKey = flatAttributes
                    .entries
                    .firstOrNull { entry ->
                        entry.key.endsWith(".productInfo.productID") && entry.value == productID
                    }

                var ctaFlow = emptyMap<String, String>()
                if (firstMatchingCTAFlowKey != null) {
                    // Cuts the key after its last dot, e.g.
                    // "cart.products[0].productInfo.productID" gives the prefix
                    // "cart.products[0].productInfo.".
                    val substring = firstMatchingCTAFlowKey.key.substring(
                        startIndex = 0,
                        endIndex = firstMatchingCTAFlowKey.key.lastIndexOf(".") + 1
                    )
                    // Renames each sibling under the prefix to "productInfo.<last segment>"; ID,
                    // name and variant are left out because the Product already holds them.
                    ctaFlow = flatAttributes.filter { it.key.startsWith(substring) && it.key != substring }
                        .filterNot {
                            it.key.endsWith(".productID") ||
                                it.key.endsWith(".productName") ||
                                it.key.endsWith(".productVariant")
                        }
                        .mapKeys { "productInfo.${it.key.substringAfterLast(".", it.key)}" }
                        .filter { it.value.isValidValue() }
                        .mapValues { it.value.stringValue() }
                }

                productList.add(
                    Product(
                        it.productInfo.productName,
                        it.productInfo.productID,
                        it.productInfo.productVariant,
                        it.category?.primaryCategory,
                        it.price?.basePrice ?: 0.0,
                        it.quantity,
                        ctaFlow
                    )
                )
            }
        }
        return productList
    }

    /**
     * Unlike cleanMap, keeps every entry, turning null values into empty strings.
     */
    fun cleanTransaction(map: Map<String, Any?>): Map<String, String> {
        return map
            .mapValues { it.value.stringValue() }
            .plus("appPlatform" to "CCP")
            .mapKeys { "digitalData.${it.key}" }
    }

    fun getCart(cartEvent: AddToCartEvent?): Cart? {
        val cartTotal = cartEvent?.cart?.total

        val currency = cartTotal?.currency
        // A missing or blank currency makes the whole cart null.
        if (cartTotal == null || currency == null || currency.isBlank()) {
            return null
        }

        return Cart(
            cartTotal.cartTotal,
            cartTotal.tax,
            cartTotal.shipping,
            cartTotal.currency
        )
    }

    fun getTransaction(transactionEvent: TransactionEvent?): Transaction? {
        val transaction = transactionEvent?.transaction
        val transactionId = transaction?.transactionID
        val transactionTotal = transaction?.total

        val currency = transactionTotal?.currency
        // A blank transaction ID or currency also yields null.
        if (transaction == null || transactionId.isNullOrBlank() || transactionTotal == null ||
            currency == null || currency.isBlank()
        ) {
            return null
        }

        return Transaction(
            transaction.transactionID,
            transactionTotal.transactionTotal,
            transactionTotal.tax,
            transactionTotal.shipping,
            transactionTotal.currency
        )
    }
}
