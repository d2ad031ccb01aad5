/*
 * Bundles everything loaded for one event into one immutable value: its list entry, two ticket
 * lists, its details, a device-binding failure flag and a wallet token string.
 */
package com.dranotix.tickets.newarchitecture.orders.data.api

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails

data class ApiLegacyEventData(
    val eventInfo: TmxEventListModel.EventInfo,
    val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    val transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    val eventDetails: EventDetails,
    val didDeviceBindingFailDueToTooManyBindings: Boolean,
    val walletJWT: String
)
