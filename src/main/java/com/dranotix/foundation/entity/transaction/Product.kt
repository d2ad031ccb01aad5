package com.dranotix.foundation.entity.transaction

/**
 * One product of a cart or transaction as reported to the host, with the extra product attributes
 * the page sent (UalUtils.cleanProductsList). Written from its callers for this build.
 */
data class Product(
    val name: String?,
    val id: String?,
    val price: Double,
    val quantity: Int?,
    val category: String?,
    val productClass: String?,
    val variant: String?,
    val attributes: Map<String, String>
)
