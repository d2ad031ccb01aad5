package com.dranotix.foundation.entity.transaction

import com.google.gson.annotations.SerializedName

/**
 * The totals of a web transaction or cart. Written for this build like the pre-purchase cart's
 * Total, from its readers (WebTransaction and the UAL analytics mapping).
 */
data class Total(
    @SerializedName("cartTotal") val cartTotal: Double,
    @SerializedName("currency") val currency: String?,
    @SerializedName("shipping") val shipping: Double,
    @SerializedName("tax") val tax: Double,
    // A transaction's total reports its amount under this name (a cart's under cartTotal).
    @SerializedName("transactionTotal") val transactionTotal: Double = 0.0
)
