package com.dranotix.foundation.entity.transaction

/**
 * A completed purchase reported to the host (UalUtils.getTransaction builds it only with an id, a
 * total and a currency). Written from its callers for this build.
 */
data class Transaction(
    val transactionID: String?,
    val transactionTotal: Double?,
    val tax: Double?,
    val shipping: Double?,
    val currency: String?
)
