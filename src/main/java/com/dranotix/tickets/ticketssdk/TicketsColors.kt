package com.dranotix.tickets.ticketssdk

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color
import com.dranotix.authenticationsdk.ui.theme.darkColorPalette
import com.dranotix.authenticationsdk.ui.theme.lightColorPalette

/**
 *  A data holder class for any colors required by the tickets library.
 */
class TicketsColors(
    val lightColors: ColorScheme = lightColorPalette,
    val darkColors: ColorScheme = darkColorPalette,
    val backgroundColor: Color? = null
)
