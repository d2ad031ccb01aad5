/*
 * Holds the replaceable palette pair that TicketsSDKTheme reads, seeded with this package's light
 * and dark palettes.
 */
package com.dranotix.authenticationsdk.ui.theme

import androidx.compose.runtime.Stable
import com.dranotix.tickets.ticketssdk.TicketsColors

@Stable
object TicketsTheme {
    var customColors = TicketsColors(LightColorPalette, DarkColorPalette)
}
