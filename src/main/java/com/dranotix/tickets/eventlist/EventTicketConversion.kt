package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/**
 * The tickets handed to the SDK's callers (getOrderTickets) are the SDK's own ticket model, so a
 * ticket is passed on as the API returned it.
 */
internal fun TmxEventTicketsResponseBody.EventTicket.convertToPSDKEventTicket(): TmxEventTicketsResponseBody.EventTicket = this
