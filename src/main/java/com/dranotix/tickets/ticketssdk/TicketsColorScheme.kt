/*
 * Groups the two colors used by the SDK visuals, each stored as a packed ARGB TicketsColor rather
 * than a Compose Color.
 */
package com.dranotix.tickets.ticketssdk

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/**
 * Defines the colors used by the Ticket Mobile SDKs visuals
 */
data class TicketsColorScheme(
    val primary: TicketsColor,
    val eventsTopBar: TicketsColor,
) {
    companion object {
        /**
         * Only primary is read from the Material scheme; the top bar color is passed in
         * separately, and both are packed by fromMaterialColor.
         */
        fun fromMaterialScheme(
            colorScheme: ColorScheme,
            eventsTopBar: Color,
        ) = TicketsColorScheme(
            primary = TicketsColor.fromMaterialColor(colorScheme.primary),
            eventsTopBar = TicketsColor.fromMaterialColor(eventsTopBar),
        )
    }
}
