package com.dranotix.mobile.discovery.data.transaction

import tl.b_2

/**
 * transaction is nullable, so an event may arrive without one.
 */
data class TransactionEvent(
    @b_2("transaction")
    val transaction: WebTransaction?,
)
