package com.dranotix.tickets.transfer.inapp.details.ui.model

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import java.io.Serializable

/**
 * What the details screen of an incoming transfer shows: the event, the tickets sent and who
 * sent them with their note. Travels to TransferInAppDetailsActivity as a Serializable extra.
 */
data class EventDetailUIModel(
    val eventId: String,
    val inviteId: String,
    val senderName: String?,
    val senderLastName: String?,
    val senderEmail: String?,
    val eventName: String?,
    val eventImage: String?,
    val streamingEvent: Boolean?,
    val ticketCount: Int?,
    val transferCount: Int?,
    val transferCompleteCount: Int?,
    val resaleCount: Int?,
    val resaleCompleteCount: Int?,
    val eventVenue: String?,
    val eventCity: String?,
    val tickets: List<TmxEventTicketsResponseBody.EventTicket>?,
    val date: TmxEventListResponseBody.EventDate?,
    val orderId: String?,
    val notes: String?,
    val eventSource: EventSource
) : Serializable
