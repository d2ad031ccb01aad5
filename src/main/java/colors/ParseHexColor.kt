@file:JvmName("ParseHexColor")

package colors

import android.graphics.Color

/**
 * Parses a config color written as RRGGBBAA, with or without a leading '#', into an ARGB int.
 * Any other length, or a string that fails to parse, gives opaque white.
 */
fun String.parseHexColor(): Int {
    if (length in 8..9) {
        // Moves the trailing alpha byte to the front: RRGGBBAA -> #AARRGGBB
        val alpha = takeLast(2)
        val rgb = dropLast(2).removePrefix("#")
        runCatching { return Color.parseColor("#$alpha$rgb") }
    }
    return Color.parseColor("#FFFFFFFF")
}
