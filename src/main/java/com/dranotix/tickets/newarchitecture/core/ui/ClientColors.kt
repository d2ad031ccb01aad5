package com.dranotix.tickets.newarchitecture.core.ui

import com.dranotix.core.ui.sdk.colors.toContrastingMonochrome
import com.dranotix.tickets.ticketssdk.TicketsColorScheme
import com.dranotix.tickets.ticketssdk.asComposeColor
import n2.y_2

data class ClientColors(
    val primary: y_2,
    val eventsTopBar: y_2,
) {

    /**
     * Computed on every read rather than stored, so it always matches primary.
     */
    val onPrimary: y_2
        get() = primary.toContrastingMonochrome()

    /**
     * This empty companion lets factory extensions be called as
     * ClientColors.fromTicketsColorScheme.
     */
    companion object
}

fun ClientColors.Companion.fromTicketsColorScheme(ticketsColorScheme: TicketsColorScheme): ClientColors {
    return ClientColors(
        primary = ticketsColorScheme.primary.asComposeColor(),
        eventsTopBar = ticketsColorScheme.eventsTopBar.asComposeColor(),
    )
}
