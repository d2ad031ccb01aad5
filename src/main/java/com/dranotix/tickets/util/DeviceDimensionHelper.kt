/*
 * Converts between dp and pixels using display metrics from the context's resources, or from the
 * system resources when the context is null.
 */
package com.dranotix.tickets.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

object DeviceDimensionHelper {
    fun convertDpToPixel(dp: Float, context: Context?): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, getDisplayMetrics(context)
        )
    }

    fun convertPixelsToDp(px: Float, context: Context?): Float {
        // Divides by the density in dpi and scales to the 160 dpi baseline, e.g. 300 px at 480 dpi
        // gives 100 dp.
        return px / getDisplayMetrics(context).densityDpi * 160
    }

    fun getDisplayMetrics(context: Context?): DisplayMetrics {
        val resources: Resources = context?.resources ?: Resources.getSystem()
        return resources.displayMetrics ?: DisplayMetrics().apply { setToDefaults() }
    }
}
