/*
 * Gson wrapper whose nullable "transaction" field holds the parsed web purchase.
 */
package com.dranotix.mobile.discovery.data.transaction

import com.google.gson.annotations.SerializedName

data class TransactionEvent(
    @SerializedName("transaction")
    val transaction: WebTransaction?,
)
