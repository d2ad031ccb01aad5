/*
 * Turns analytics payloads parsed from JSON into typed cart and transaction records, and into flat
 * string maps whose keys gain a "digitalData." prefix. getTransaction and getCart accept an event
 * only when the nested fields they need are present and the currency is not blank, and return null
 * otherwise. The clean functions take maps flattened from the same JSON. Some of them drop values
 * that isValidValue rejects, all of them turn values into strings, and the transaction and
 * add-to-cart ones add an "appPlatform" entry. cleanProductsList pairs each typed product with the
 * flat keys under its matching productID path to collect extra attributes.
 */
package com.dranotix.mobile.discovery.analytics

import com.dranotix.mobile.discovery.data.cart.AddToCartEvent
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.ProductItem
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.data.transaction.TransactionEvent

class UalUtils {
    companion object {

        /**
         * Returns null unless the transaction, a non-blank transactionID, the total and a
         * non-blank currency are all present. The return inside the nested also blocks is the only
         * non-null exit.
         */
        fun getTransaction(transactionEvent: TransactionEvent?): Transaction? {
            transactionEvent?.transaction?.also { t ->
                t.transactionID?.also { transactionID ->
                    if (transactionID.isNotBlank()) {
                        t.total?.also { total ->
                            total.currency?.also { currency ->
                                if (currency.isNotBlank()) {
                                    return Transaction(
                                        t.transactionID,
                                        total.transactionTotal,
                                        total.tax,
                                        total.shipping,
                                        total.currency
                                    )
                                }
                            }
                        }
                    }
                }

            }
            return null
        }

        /**
         * Uses the same gate as getTransaction but with no ID check, so only a total with a
         * non-blank currency is required.
         */
        fun getCart(cartEvent: AddToCartEvent?): Cart? {
            cartEvent?.cart?.also { cartObject ->
                cartObject.total?.also { total ->
                    total.currency?.also { currency ->
                        if (currency.isNotBlank()) {
                            return Cart(total.cartTotal, total.tax, total.shipping, total.currency)
                        }
                    }
                }
            }
            return null
        }

        /**
         * Rejects null, the empty string, the literal text "null" and any value whose text is
         * "[]", such as an empty list.
         */
        private fun Any?.isValidValue(): Boolean {
            return this != null
                && this != ""
                && this != "null"
                && toString() != "[]"
        }

        private fun Any?.stringValue(): String {
            return this?.toString() ?: ""
        }

        /**
         * Keeps every entry, including nulls, which become empty strings, and adds no prefix.
         */
        fun cleanAction(map: Map<String, Any?>): Map<String, String> {
            return map.mapValues { it.value.stringValue() }
        }

        /**
         * For example, {"page.name": "home", "page.ref": null} gives {"digitalData.page.name":
         * "home"}.
         */
        fun cleanMap(map: Map<String, Any?>): Map<String, String> {
            return map
                .filterValues { it.isValidValue() }
                .mapValues { it.value.stringValue() }
                .map {
                    "digitalData.${it.key}" to it.value
                }.toMap()
        }

        /**
         * Nothing is filtered, so null fields arrive as empty strings. The appPlatform pair is
         * added before prefixing, so it becomes "digitalData.appPlatform" and replaces any
         * incoming "appPlatform" value.
         */
        fun cleanTransaction(map: Map<String, Any?>): Map<String, String> {
            return (map.mapValues { it.value.stringValue() } + mapOf("appPlatform" to "CCP")).map {
                "digitalData.${it.key}" to it.value
            }.toMap()
        }

        /**
         * Drops every "cart.total." key and every "cart.item" key except the two item-0 fields
         * listed, then filters and stringifies the rest. The appPlatform pair is added after
         * filtering, so it is always present and replaces any incoming value.
         */
        fun cleanAddToCart(map: Map<String, Any?>): Map<String, String> {
            return map
                .filterNot {
                    (it.key.startsWith("cart.total.")) ||
                        ((it.key.startsWith("cart.item") &&
                            !( // exception items
                                (it.key == "cart.item[0].productInfo.productVariant")
                                    || (it.key == "cart.item[0].productInfo.productClass")
                                )
                            ))
                }
                .filterValues { it.isValidValue() }
                .mapValues { it.value.stringValue() }
                .plus(mapOf("appPlatform" to "CCP"))
                .map {
                    "digitalData.${it.key}" to it.value
                }.toMap()

        }

        /**
         * Items that are null or have no productID are skipped, and a null or empty list gives an
         * empty result. The flat key used for each product is the first entry ending in
         * ".productInfo.productID" whose value equals that product's ID.
         */
        fun cleanProductsList(products: List<ProductItem?>?, flatAttributes: Map<String,Any?>): List<Product> {
            val cleanProducts = ArrayList<Product>()
            if (products?.isNotEmpty() == true) {
                for (product in products) {
                    val productUid = product?.productInfo?.productID ?: continue
                    val actualProductUidKey = flatAttributes.entries.firstOrNull{ it.key.endsWith(".productInfo.productID") && (it.value == productUid)  }?.key
                    // extra attributes are taken from the keys sharing the productInfo path of the matching productID key
                    val extraKeys = if (actualProductUidKey != null) {
                        // Prefix keeps everything up to the last dot, so
                        // "a.b.productInfo.productID" gives "a.b.productInfo.".
                        val prefix = actualProductUidKey.substring(0, actualProductUidKey.lastIndexOf(".")+1)
                        // Only the last segment of each key survives, so
                        // "cart.products[1].productInfo.size" becomes "productInfo.size".
                        flatAttributes.filterKeys {
                            // The prefix itself is excluded so that only keys below it count.
                            it.startsWith(prefix) && it != prefix
                        }.filterKeys {
                            // Name, ID and variant already fill Product's own fields, so they are
                            // left out of the extras.
                            !(it.endsWith(".productID") || it.endsWith(".productName") || it.endsWith(".productVariant"))
                        }.mapKeys {
                            "productInfo.${it.key.substringAfterLast(".")}"
                        }.filterValues {
                            it.isValidValue()
                        }.mapValues {
                            it.value.stringValue()
                        }
                    } else {
                        emptyMap()
                    }
                    // A missing basePrice becomes 0.0, while the other fields pass through as they
                    // are, including null.
                    cleanProducts.add(Product(product.productInfo?.productName, product.productInfo?.productID, product.productInfo?.productVariant, product.category?.primaryCategory, product.price?.basePrice ?: 0.0, product.quantity, extraKeys))
                }
            }
            return cleanProducts
        }
    }
}
