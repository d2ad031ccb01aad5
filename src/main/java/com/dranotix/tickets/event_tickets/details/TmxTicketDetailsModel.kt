/*
 * Holds one event ticket with a column count. It reports discoEventId as the event ID for
 * HOST-sourced tickets and eventId for all others.
 */
package com.dranotix.tickets.event_tickets.details

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource

class TmxTicketDetailsModel(val ticketData: TmxEventTicketsResponseBody.EventTicket, val columnCount: Int) {
    fun getTicketEventID(): String? {
        return if (ticketData.source == EventSource.HOST) ticketData.discoEventId else ticketData.eventId
    }
}
