package com.dranotix.mobile.discovery.data.transaction

import tl.b_2

/**
 * Every field is nullable, so callers must handle any part missing.
 */
data class WebTransaction(
    @b_2("item")
    val products: List<ProductItem>?,
    @b_2("total")
    val total: Total?,
    @b_2("transactionID")
    val transactionID: String?,
)
