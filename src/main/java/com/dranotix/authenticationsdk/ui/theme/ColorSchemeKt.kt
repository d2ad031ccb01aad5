package com.dranotix.authenticationsdk.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The tickets SDK's default palettes in Material 3 form (TicketsColors' defaults): the same
 * colours as LightColorPalette/DarkColorPalette, the variant colour as the primary container.
 * Written for this build from their caller, com.dranotix.tickets.ticketssdk.TicketsColors.
 */
val lightColorPalette: ColorScheme = lightColorScheme(
    primary = Color.Black,
    primaryContainer = Color(0xFF4F4F4F),
    secondary = Teal400,
    onPrimary = Color.White
)

val darkColorPalette: ColorScheme = darkColorScheme(
    primary = Color.Black,
    primaryContainer = Color(0xFF4F4F4F),
    secondary = Teal400,
    onPrimary = Color.White
)
