package com.dranotix.tickets.transfer.inapp.details.data.model

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody

/**
 * The event of an incoming transfer after the remote answer was read: date is the date formatted
 * for display, eventDateTime the event's date as sent.
 */
internal data class EventDetailsDataModel(
    val eventName: String?,
    val eventImageUrl: String?,
    val streamingEvent: Boolean?,
    val ticketCount: Int?,
    val transferCount: Int?,
    val transferCompleteCount: Int?,
    val transferSentCount: Int?,
    val resaleCount: Int?,
    val resaleSoldCount: Int?,
    val date: String?,
    val eventVenue: String?,
    val eventCity: String?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>?,
    val eventDateTime: TmxEventListResponseBody.EventDate?
)
