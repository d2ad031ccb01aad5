package com.dranotix.tickets.event_tickets

/**
 * Shows the voided orders of a tickets response as a ticket of their own among its tickets.
 */
internal interface VoidedOrderAdder {
    fun setupTicketAsVoidedOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody)
}
