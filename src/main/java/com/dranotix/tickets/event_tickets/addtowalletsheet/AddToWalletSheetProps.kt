package com.dranotix.tickets.event_tickets.addtowalletsheet

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/**
 * What the add-to-wallet sheet shows: the tickets that can be added and whether assign messaging
 * and assign are on. [initialize] sets them.
 */
interface AddToWalletSheetProps {
    val availableTickets: List<TmxEventTicketsResponseBody.EventTicket>?
    val disableAddToWalletAssignMessaging: Boolean
    val isAssignEnabled: Boolean

    fun initialize(
        availableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        addToWalletAssignMessaging: Boolean,
        isAssignEnabled: Boolean,
    )
}
