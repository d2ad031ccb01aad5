package com.dranotix.core.ui.sdk.colors

import androidx.compose.ui.graphics.Color

/**
 * Return `true` if the given [Color] is considered dark, i.e. its weighted
 * luminance is below 0.5.
 */
public fun Color.isColorDark(): Boolean {
    // The weights sum to 1, so the total stays within 0..1. For example, neptune sums to about
    // 0.28, so it counts as dark.
    val red = this.red * 0.2126
    val green = this.green * 0.7152
    val blue = this.blue * 0.0722
    return (red + green + blue) < 0.5
}

public fun Color.toContrastingMonochrome(): Color = if (isColorDark()) Color.White else Color.Black
