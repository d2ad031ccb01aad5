package com.dranotix.tickets.newarchitecture.util

import androidx.compose.ui.graphics.Color
import kotlin.math.roundToInt

// Color luminosity constants
const val LUMINOSITY_RED = 0.2126
const val LUMINOSITY_GREEN = 0.7152
const val LUMINOSITY_BLUE = 0.0722

// Threshold values for color classification
private const val THRESHOLD = 128.0
/**
 * Compared against luminosity on a 0-255 scale, since the three weights sum to 1.
 */
private const val THRESHOLD_NEAR_WHITE = 237.0
private const val THRESHOLD_NEAR_BLACK = 38.0

// Hex color string processing constants
const val COLOR_RADIX = 16
private const val COLOR_CHANNEL_MAX = 255f
const val COLOR_STRING_LENGTH = 6

// Weighted luminosity of the color's 0-255 RGB channels
fun Color.luminosity(): Double =
    LUMINOSITY_RED * (red * COLOR_CHANNEL_MAX).toInt() +
            LUMINOSITY_GREEN * (green * COLOR_CHANNEL_MAX).toInt() +
            LUMINOSITY_BLUE * (blue * COLOR_CHANNEL_MAX).toInt()

// Parse a hex color string (with or without '#') into an ARGB int
fun parseColorString(colorString: String): Int {
    // Six hex digits get an opaque alpha, e.g. "#1A2B3C" becomes 0xFF1A2B3C. Other lengths are
    // parsed as given, and non-hex input throws NumberFormatException.
    val normalizedColor =
        if (colorString.removePrefix("#").length == COLOR_STRING_LENGTH) {
            "FF${colorString.removePrefix("#")}"  // Add alpha channel if not present
        } else {
            colorString.removePrefix("#")
        }
    // Parsing via Long keeps the 32-bit pattern, so alpha 0x80 and above gives a negative Int.
    return normalizedColor.toLong(COLOR_RADIX).toInt()
}

// Color classification extension functions
val Color.isDark: Boolean get() = luminosity() < THRESHOLD
/**
 * Rounded first: 237.4 rounds to 237 and is not near-white.
 */
val Color.isNearWhite: Boolean get() = luminosity().roundToInt() > THRESHOLD_NEAR_WHITE
val Color.isNearBlack: Boolean get() = luminosity().roundToInt() < THRESHOLD_NEAR_BLACK

fun Color.toHexString(): String {
    // Rounds, unlike luminosity(), which truncates: 0.5f gives 128 here and 127 there.
    val redInt = (red * COLOR_CHANNEL_MAX).roundToInt()
    val greenInt = (green * COLOR_CHANNEL_MAX).roundToInt()
    val blueInt = (blue * COLOR_CHANNEL_MAX).roundToInt()

    return "#%02X%02X%02X".format(redInt, greenInt, blueInt)
}

// Calculate overlay alpha based on color brightness
fun Color.toOverlayAlpha(): Float =
    when {
        // Near-black must come before isDark, because every near-black color is also dark.
        isNearBlack -> 0.2f
        isNearWhite -> 0.2f
        isDark -> 0.4f
        else -> 0.55f
    }

// Determine if dark mode should be forced based on color brightness
fun Color.toShouldForceDarkMode(): Boolean =
    when {
        isNearBlack -> false
        isNearWhite -> true
        isDark -> true
        else -> false
    }
