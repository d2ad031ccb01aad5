package com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails

/**
 * The details of a pending transfer, shown before the member accepts it.
 */
sealed class PendingTransferDetails {
    abstract val eventId: String
    abstract val source: EventSource

    /**
     * Apart from ticketCount and the ids, the counts and fields are nullable because the invite
     * details may omit them.
     */
    data class Invite(
        val inviteId: String,
        override val eventId: String,
        val orderId: String?,
        override val source: EventSource,
        val name: String?,
        val eventImage: String?,
        val isStreamingEvent: Boolean?,
        val ticketCount: Int,
        val transferCount: Int?,
        val transferCompleteCount: Int?,
        val transferSentCount: Int?,
        val resaleCount: Int?,
        val resaleSoldCount: Int?,
        val venueName: String?,
        val venueCity: String?,
        val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>?,
        val eventDate: TmxEventListResponseBody.EventDate?,
        val senderEmail: String?,
        val senderName: String?,
        val senderLastName: String?,
        val inviteeNote: String?,
    ) : PendingTransferDetails()

    data class Assign(
        val assignId: String,
        override val eventId: String,
        override val source: EventSource,
        // What the assign details sheet shows.
        val eventTitle: String = "",
        val eventDescription: String = "",
        val eventImageUrl: String? = null,
        val tickets: List<AssignDetails.Ticket> = emptyList(),
        val shouldUseAlternateDependentMessage: Boolean = false,
    ) : PendingTransferDetails()
}
