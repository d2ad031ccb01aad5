package com.dranotix.tickets.ticketssdk

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import com.dranotix.authenticationsdk.ui.theme.DarkColorPalette
import com.dranotix.authenticationsdk.ui.theme.LightColorPalette

/**
 *  A data holder class for any colors required by the tickets library.
 */
class TicketsColors(
    val lightColors: Colors = LightColorPalette,
    val darkColors: Colors = DarkColorPalette,
    val backgroundColor: Color? = null
)
