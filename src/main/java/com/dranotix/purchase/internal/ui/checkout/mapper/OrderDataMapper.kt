package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.purchase.internal.ui.checkout.entity.OrderData
import sl.MoreInfoSecondCallbackAlt

internal class OrderDataMapper() {
    internal fun parseOrder(orderJson: String): OrderData {
        // Uses the Gson built by MoreInfoSecondCallbackAlt instead of a plain Gson(). Malformed
        // input throws.
        val gson = MoreInfoSecondCallbackAlt().create()
        return gson.fromJson(orderJson, OrderData::class.java)
    }
}
