package com.dranotix.tickets.event_tickets

/**
 * Argument keys of the tickets pager screen (TmxTicketsPagerView.newInstance puts them, the screen
 * reads them): whether the event is a host event, and whether it is a Microflex event.
 */
object RequestConfig {
    const val IS_HOST_EVENT = "is_host_event"
    const val IS_MICROFLEX = "is_microflex"
}
