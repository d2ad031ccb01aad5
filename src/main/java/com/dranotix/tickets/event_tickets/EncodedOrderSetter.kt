package com.dranotix.tickets.event_tickets

/**
 * Gives the host orders of an event the encoded order id their tickets or voided orders carry,
 * once a tickets response has come in.
 */
internal interface EncodedOrderSetter {
    fun setEncodedOrderIdToHostOrderIfNeeded(eventTickets: TmxEventTicketsResponseBody)
}
