/*
 * Builds light and dark TicketsColorScheme values; both functions pass their arguments straight
 * through, so equal inputs give equal schemes.
 */
@file:JvmName("TicketsColorSchemeKt")

package com.dranotix.tickets.ticketssdk

fun lightTicketsColorScheme(
    primary: TicketsColor,
    eventsTopBar: TicketsColor,
) = TicketsColorScheme(
    primary = primary,
    eventsTopBar = eventsTopBar,
)

fun darkTicketsColorScheme(
    primary: TicketsColor,
    eventsTopBar: TicketsColor,
) = TicketsColorScheme(
    primary = primary,
    eventsTopBar = eventsTopBar,
)
