package com.dranotix.mobile.discovery.data.transaction

/**
 * One product of a cart or transaction as the page reported it, with its extra product attributes
 * (UalUtils.cleanProductsList; the purchase SDK maps its own products to it). Written from its
 * callers for this build.
 */
data class Product(
    val name: String?,
    val id: String?,
    val variant: String?,
    val category: String?,
    val price: Double,
    val quantity: Int?,
    val attributes: Map<String, String>,
)
