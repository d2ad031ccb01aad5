/*
 * Holds the add-to-wallet sheet's ticket list and two flags behind read-only properties, and
 * initialize sets all three together. Until initialize runs, availableTickets is null and both
 * flags are false.
 */
package com.dranotix.tickets.event_tickets.addtowalletsheet

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

class AddToWalletSheetPropsImpl : AddToWalletSheetProps {
    /**
     * This stays null until initialize runs, which tells it apart from an empty list that was
     * passed in.
     */
    private var _availableTickets: List<TmxEventTicketsResponseBody.EventTicket>? = null
    private var _disableAddToWalletAssignMessaging: Boolean = false
    private var _isAssignEnabled: Boolean = false

    override val availableTickets: List<TmxEventTicketsResponseBody.EventTicket>?
        get() = _availableTickets

    override val disableAddToWalletAssignMessaging: Boolean
        get() = _disableAddToWalletAssignMessaging

    override val isAssignEnabled: Boolean
        get() = _isAssignEnabled

    /**
     * The method can be called again, and each call replaces all three values.
     */
    override fun initialize(
        availableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
        addToWalletAssignMessaging: Boolean,
        isAssignEnabled: Boolean,
    ) {
        _availableTickets = availableTickets
        _disableAddToWalletAssignMessaging = addToWalletAssignMessaging
        _isAssignEnabled = isAssignEnabled
    }
}
