/*
 * Holds a client's primary color and derives black or white as the contrasting color to use on top
 * of it.
 */
package com.dranotix.core.ui.sdk.colors

import androidx.compose.ui.graphics.Color

public data class ClientColors(
    public val primary: Color,
) {
    public val onPrimary: Color
        get() = if (primary.isColorDark()) Color.White else Color.Black
}
