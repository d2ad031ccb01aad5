/*
 * Stores the order list as one Gson JSON string under a single SharedPreferences key and reads it
 * back as a List of OrderData. Each save replaces the whole previous list.
 */
package com.dranotix.tickets.event_tickets

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class SelectOrdersRepositoryImpl(val sharedPreferences: SharedPreferences): SelectOrdersRepository {

    private val editor by lazy {
        sharedPreferences.edit()
    }

    private val gson by lazy {
        Gson()
    }

    override fun getOrders(): List<OrderData> {
        // The TypeToken keeps the generic element type, so Gson builds OrderData items and not
        // maps.
        val orders = gson.fromJson<List<OrderData>>(
            sharedPreferences.getString(
                ORDERS_PREFS_TAG,
                ""
            ), object : TypeToken<List<OrderData>>() {}.type
        )

        return orders
    }

    override fun saveOrders(orders: List<OrderData>) {
        val json = gson.toJson(orders)

        // commit writes synchronously, so a getOrders call right after saveOrders sees the new
        // list.
        editor.putString(
            ORDERS_PREFS_TAG,
            json
        ).commit()
    }

    companion object {
        const val ORDERS_PREFS_KEY = "ORDERS_PREFS_KEY"

        private const val ORDERS_PREFS_TAG = "ORDERS_PREFS_TAG"
    }
}
