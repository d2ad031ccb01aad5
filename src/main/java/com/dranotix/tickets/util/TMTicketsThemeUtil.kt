/*
 * Persists the chosen TMTicketsTheme as its ordinal; with a null context, setTheme does nothing
 * and getTheme returns LIGHT.
 */
package com.dranotix.tickets.util

import android.content.Context

object TMTicketsThemeUtil {

    private const val THEME_FILE = "presence_sdk_theme_file"
    private const val CUSTOM_THEME = "custom_theme"

    fun setTheme(context: Context?, theme: TMTicketsTheme) {
        context?.getSharedPreferences(THEME_FILE, Context.MODE_PRIVATE)?.edit()?.apply {
            putInt(CUSTOM_THEME, theme.ordinal)
            apply()
        }
    }

    @JvmStatic
    fun getTheme(context: Context?) : TMTicketsTheme {
        context?.getSharedPreferences(THEME_FILE, Context.MODE_PRIVATE)?.let {
            // An unset key gives index 0, which is LIGHT; reordering the entries changes which
            // theme a saved ordinal loads.
            return TMTicketsTheme.entries[it.getInt(CUSTOM_THEME, 0)]
        }
        return TMTicketsTheme.LIGHT
    }
}
