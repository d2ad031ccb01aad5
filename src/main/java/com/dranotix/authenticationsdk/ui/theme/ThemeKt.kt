/*
 * Wraps content in MaterialTheme using the dark or light palette currently held in TicketsTheme,
 * plus this package's Typography and Shapes. The two palettes below only seed TicketsTheme's
 * default pair.
 */
package com.dranotix.authenticationsdk.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val DarkColorPalette = darkColors(
    primary = Color.Black,
    primaryVariant = Color(0xFF4F4F4F),
    secondary = Teal400,
    onPrimary = Color.White
)

val LightColorPalette = lightColors(
    primary = Color.Black,
    primaryVariant = Color(0xFF4F4F4F),
    secondary = Teal400,
    onPrimary = Color.White
)

@Composable
fun TicketsSDKTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable() () -> Unit
) {
    // customColors is a plain var, not Compose state, so a newly assigned value is picked up only
    // when this composable next recomposes.
    val colors = if (darkTheme) {
        TicketsTheme.customColors.darkColors
    } else {
        TicketsTheme.customColors.lightColors
    }

    MaterialTheme(
        colors = colors,
        typography = Typography,
        shapes = Shapes,
        content = content
    )
}
