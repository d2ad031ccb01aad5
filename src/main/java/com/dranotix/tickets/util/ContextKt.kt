/*
 * Two Context extensions: a dp-to-pixel conversion using the display density, and a check of
 * ConfigManager's locale.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.util.TypedValue
import com.dranotix.tickets.login.ConfigManager

/**
 * At density 2.0, 8dp gives 16px.
 */
fun Context.dpToPx(dp: Float) = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    dp,
    this.resources.displayMetrics
)

fun Context.isAustraliaOrNewZealand(): Boolean {
   val locale = ConfigManager.getInstance().locale
    if (locale.equals("en-AU", true)) {
        return true
    } else if (locale.equals("en-NZ", true)) {
        return true
    }
    return false
}
