package com.dranotix.tickets.transfer.inapp.details.data.remote

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

/**
 * The event of an incoming transfer as the invites API sends it
 * (member/invites/{inviteId}/events/{eventId}.json), read with Gson by field name.
 */
internal data class EventDetailsRemoteModel(
    val name: String? = null,
    val eventImage: TmxEventListResponseBody.EventImage? = null,
    val streamingEvent: Boolean? = null,
    val ticketCount: Int? = null,
    val transferCount: Int? = null,
    val transferCompleteCount: Int? = null,
    val transferSentCount: Int? = null,
    val resaleCount: Int? = null,
    val resaleSoldCount: Int? = null,
    val venue: TmxEventListResponseBody.Venue? = null,
    val eventDate: TmxEventListResponseBody.EventDate? = null,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>? = null
)
