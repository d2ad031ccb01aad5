/*
 * Wires the orders repository to a private SharedPreferences file named ORDERS_PREFS_KEY, which is
 * opened once for each SelectOrdersDeps instance.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.SharedPreferences

class SelectOrdersDeps(context: Context) {
    private val sharedPreferences: SharedPreferences = context.getSharedPreferences(
        "ORDERS_PREFS_KEY",
        Context.MODE_PRIVATE
    )

    val repository: SelectOrdersRepository = SelectOrdersRepositoryImpl(sharedPreferences)
}
