/*
 * Shared anti-aliased paints for map labels and icons, each created on first use.
 */
package com.allevan.maps.geomap.ui

import android.graphics.Paint
import android.graphics.Typeface

object MapUiDefaults {
    /**
     * Lazy creation ensures boldTypeface, declared below, is set before this paint reads it.
     */
    val labelLazy by
        lazy { Paint(Paint.ANTI_ALIAS_FLAG).apply { typeface = boldTypeface } }

    // Weight 600 (semi-bold), not italic
    val boldTypeface: Typeface =
        Typeface.create(Typeface.DEFAULT, 600, false)
    val iconLazy by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
}
