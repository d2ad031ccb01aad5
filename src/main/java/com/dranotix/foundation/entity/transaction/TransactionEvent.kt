/*
 * Gson model of an event carrying one optional WebTransaction under "transaction".
 */
package com.dranotix.foundation.entity.transaction

import com.google.gson.annotations.SerializedName

data class TransactionEvent(@SerializedName("transaction") val transaction: WebTransaction?)
