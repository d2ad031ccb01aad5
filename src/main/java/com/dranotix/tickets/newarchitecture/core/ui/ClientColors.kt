/*
 * Turns a tickets color scheme into Compose colors for the client UI; primary and events top bar
 * are converted directly, and on-primary is derived from primary.
 */
package com.dranotix.tickets.newarchitecture.core.ui

import com.dranotix.core.ui.sdk.colors.toContrastingMonochrome
import com.dranotix.tickets.ticketssdk.TicketsColorScheme
import com.dranotix.tickets.ticketssdk.asComposeColor
import androidx.compose.ui.graphics.Color
data class ClientColors(
    val primary: Color,
    val eventsTopBar: Color,
) {

    /**
     * Recomputed on each read, so it always follows the current primary.
     */
    val onPrimary: Color
        get() = primary.toContrastingMonochrome()

    companion object
}

fun ClientColors.Companion.fromTicketsColorScheme(ticketsColorScheme: TicketsColorScheme): ClientColors {
    return ClientColors(
        primary = ticketsColorScheme.primary.asComposeColor(),
        eventsTopBar = ticketsColorScheme.eventsTopBar.asComposeColor(),
    )
}
