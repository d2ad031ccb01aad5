package com.dranotix.purchase.internal.ui.checkout.mapper

import com.dranotix.purchase.internal.ui.checkout.entity.OrderData
import com.google.gson.GsonBuilder

internal class OrderDataMapper() {
    internal fun parseOrder(orderJson: String): OrderData {
        // Uses a Gson built by GsonBuilder instead of a plain Gson(). Malformed input throws.
        val gson = GsonBuilder().create()
        return gson.fromJson(orderJson, OrderData::class.java)
    }
}
