/*
 * Reads boolean flags stored as strings in the private Configuration preferences file; a missing
 * key or any value other than "true" gives false.
 */
package com.dranotix.tickets.newarchitecture.util

import android.content.Context

class SharedPreferencesManager(context: Context): PreferencesProvider {
    private val sharedPreferences = context.getSharedPreferences("Configuration", Context.MODE_PRIVATE)

    override fun get(name: String): Boolean  = when (sharedPreferences.getString(name, null)) {
        "true" -> true
        "false" -> false
        else -> false
    }
}
