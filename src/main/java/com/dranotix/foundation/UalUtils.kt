/*
 * Turns flattened analytics maps, keyed by dotted JSON paths, into string-only maps for page
 * views, actions, add-to-cart and transaction events. It also builds cart, transaction and product
 * objects from parsed events. Values become their toString, or an empty string for null. Some
 * cleaners drop empty values, and the add-to-cart and transaction cleaners add appPlatform and
 * prefix every key with "digitalData.". cleanProductsList pairs parsed product items with the
 * flattened map by matching productID values.
 */
package com.dranotix.foundation

import com.dranotix.foundation.entity.cart.AddToCartEvent
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.TransactionEvent

object UalUtils {
    /**
     * Keeps every entry, nulls included (as empty strings), and leaves keys unprefixed.
     */
    fun cleanAction(map: Map<String, Any?>): Map<String, String> = map.mapValues { stringValue(it.value) }

    /**
     * A value is rejected when it is null, an empty string, the string "null", or prints as "[]"
     * (an empty list).
     */
    private fun isValidValue(value: Any?) = value != null && value != "" && value != "null" && value.toString() != "[]"

    fun cleanAddToCart(map: Map<String, Any?>): Map<String, String> {
        val productMap = map.filter {
            // Drops cart totals and every item key except the first item's productVariant and
            // productClass. For example, "cart.item[1].productInfo.productVariant" is dropped
            // while "cart.item[0].productInfo.productVariant" is kept.
            !(it.key.startsWith("cart.total.") || (it.key.startsWith("cart.item") && it.key != "cart.item[0].productInfo.productVariant" && it.key != "cart.item[0].productInfo.productClass"))
        }.filter { isValidValue(it.value) }.mapValues { stringValue(it.value) }
        // appPlatform is added after filtering, so it is never rejected, gets the prefix as
        // "digitalData.appPlatform", and overrides any incoming appPlatform key.
        return (productMap + mapOf("appPlatform" to "CCP")).mapKeys {
            "digitalData.${it.key}"
        }
    }

    /**
     * Drops invalid values before stringifying, then prefixes each key with "digitalData.".
     */
    fun cleanMap(map: Map<String, Any?>): Map<String, String> = filterAttrs(map).mapValues { stringValue(it.value) }.mapKeys { "digitalData.${it.key}" }

    private fun filterAttrs(map: Map<String, Any?>) = map.filter { isValidValue(it.value) }

    private fun stringValue(any: Any?): String = any?.toString() ?: ""

    /**
     * Only removes entries under the discovery attributes; values are not validity-filtered and
     * keys are not prefixed.
     */
    fun cleanPageView(map: Map<String, Any?>): Map<String, String> = map.filterKeys { !it.startsWith("digitalData.page.attributes.discovery") }.mapValues { stringValue(it.value) }

    /**
     * Builds a product for every item with a product ID. Extra attributes are taken from the flattened
     * attributes that share the prefix of the entry holding that product ID.
     */
    fun cleanProductsList(products: List<com.dranotix.foundation.entity.transaction.ProductItem?>?, flatAttributes: Map<String, Any?>): List<com.dranotix.foundation.entity.transaction.Product> {
        val productList = mutableListOf<com.dranotix.foundation.entity.transaction.Product>()
        products?.forEach { product ->
            product ?: return@forEach
            val productID = product.productInfo?.productID ?: return@forEach
            // Matches flattened paths ending in productInfo.productID whose value equals this
            // item's ID, so both sides must produce equal types for a match.
            val productInfoMap = flatAttributes.filter { productEntry -> productEntry.key.endsWith(".productInfo.productID") && productEntry.value == productID }
            val productInfoExtraAttributesMap: Map<String, String>
            if (productInfoMap.isNotEmpty()) {
                // Keeps the path up to and including the last dot, so
                // "cart.products[2].productInfo.productID" gives "cart.products[2].productInfo.".
                // If several items share the ID, the first matching key wins.
                val downPartName = productInfoMap.keys.first().substring(0, productInfoMap.keys.first().lastIndexOf(".") + 1)
                // Each sibling becomes "productInfo." plus its last segment, for example
                // "productInfo.color". ID, name and variant are skipped because they are passed to
                // the constructor directly.
                val extraInformation = flatAttributes.entries.filter { itemMap -> itemMap.key.startsWith(downPartName) && itemMap.key != downPartName }
                    .filter { !it.key.endsWith(".productID") && !it.key.endsWith(".productName") && !it.key.endsWith(".productVariant") }.associate {
                        "productInfo.${it.key.substringAfterLast(".")}" to it.value
                    }.filter { isValidValue(it.value) }.mapValues { stringValue(it.value) }
                productInfoExtraAttributesMap = extraInformation
            } else {
                productInfoExtraAttributesMap = mapOf()
            }
            productList.add(
                com.dranotix.foundation.entity.transaction.Product(
                    product.productInfo?.productName,
                    product.productInfo?.productID,
                    product.price?.basePrice ?: 0.0,
                    product.quantity,
                    product.category?.primaryCategory,
                    null,
                    product.productInfo?.productVariant,
                    productInfoExtraAttributesMap
                )
            )
        }
        return productList
    }

    fun cleanTransaction(map: Map<String, Any?>): Map<String, String> = map.mapValues { stringValue(it.value) }
        .let {
            // appPlatform is added after stringifying and before prefixing, so it ends up as
            // "digitalData.appPlatform".
            it + mapOf("appPlatform" to "CCP")
        }.mapKeys { "digitalData.${it.key}" }

    /**
     * Returns null when the total is missing or its currency is null or blank, so such events
     * yield no cart.
     */
    fun getCart(cartEvent: AddToCartEvent?): Cart? = cartEvent?.cart?.total?.takeUnless { it.currency.isNullOrBlank() }?.let {
        Cart(
            transactionTotal = it.cartTotal,
            tax = it.tax,
            shipping = it.shipping,
            currency = it.currency
        )
    }

    /**
     * Requires a non-blank ID and a total. The also block returns null from the whole function
     * when the total's currency is null or blank.
     */
    fun getTransaction(transactionEvent: TransactionEvent?): com.dranotix.foundation.entity.transaction.Transaction? = transactionEvent?.transaction?.takeIf { !it.transactionID.isNullOrBlank() && it.total != null }?.also {
        val total = it.total
        total?.takeIf { !it.currency.isNullOrBlank() } ?: return null
    }?.let {
        val total = it.total
        com.dranotix.foundation.entity.transaction.Transaction(
            transactionID = it.transactionID,
            transactionTotal = total?.transactionTotal,
            tax = total?.tax,
            shipping = total?.shipping,
            currency = total?.currency
        )
    }
}
