/*
 * Groups event info, all event tickets, a separate transferable ticket list and event details.
 * When omitted, the device-binding failure flag defaults to false and walletJWT to an empty
 * string.
 */
package com.dranotix.tickets.newarchitecture.orders.domain

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails

data class LegacyEventData(
    val eventInfo: TmxEventListModel.EventInfo,
    val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    val transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    val eventDetails: EventDetails,
    val didDeviceBindingFailDueToTooManyBindings: Boolean = false,
    val walletJWT: String = ""
)
