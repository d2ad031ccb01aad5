package com.lansano.otpublishers.headless.cmp.ui

import android.graphics.Color

object ColorParser {
    /** The colour [color] of the data, or [default] when it has none or it is not a colour. */
    @JvmStatic
    fun parseOrDefault(default: Int, color: String?): Int =
        if (color.isNullOrEmpty()) default else runCatching { Color.parseColor(color) }.getOrDefault(default)
}
