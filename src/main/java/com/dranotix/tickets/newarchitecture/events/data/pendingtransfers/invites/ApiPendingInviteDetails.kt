/*
 * Holds one pending ticket invite as decoded from JSON by kotlinx.serialization and turns it into
 * the domain Invite model. Some keys are renamed with SerialName, and ticket entries are decoded
 * through a Gson-backed serializer. mapToDomain joins these event and count fields with
 * identifiers and sender details that the caller passes in.
 */
package com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.invites

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ticketCount is the only non-nullable field, so a body without ticket_count fails to decode.
 */
@Serializable
data class ApiPendingInviteDetails(
    val name: String?,
    @SerialName("event_image") val eventImage: TmxEventListResponseBody.EventImage?,
    val venue: TmxEventListResponseBody.Venue?,
    val streamingEvent: Boolean?,
    @SerialName("ticket_count") val ticketCount: Int,
    val transferCount: Int?,
    val transferCompleteCount: Int?,
    val transferSentCount: Int?,
    val resaleCount: Int?,
    val resaleSoldCount: Int?,
    @SerialName("event_date") val eventDate: TmxEventListResponseBody.EventDate?,
    val tickets: List<@Serializable(with = EventTicketGsonSerializer::class) TmxEventTicketsResponseBody.EventTicket>?
) {
    /**
     * The caller supplies inviteId, eventId, orderId, source and the sender fields, since the body
     * does not carry them. Nested objects are flattened null-safely: a missing image gives a null
     * URL, and a missing venue or address gives a null venueName or venueCity. The note is passed
     * on as inviteeNote.
     */
    fun mapToDomain(
        inviteId: String,
        eventId: String,
        orderId: String?,
        source: EventSource,
        senderEmail: String?,
        senderName: String?,
        senderLastName: String?,
        note: String?
    ) = PendingTransferDetails.Invite(
        inviteId = inviteId,
        eventId = eventId,
        orderId = orderId,
        source = source,
        name = name,
        eventImage = eventImage?.eventImageUrl,
        isStreamingEvent = streamingEvent,
        ticketCount = ticketCount,
        transferCount = this.transferCount,
        transferCompleteCount = transferCompleteCount,
        transferSentCount = this.transferSentCount,
        resaleCount = resaleCount,
        resaleSoldCount = resaleSoldCount,
        venueName = venue?.venueName,
        venueCity = venue?.address?.mCity,
        eventTickets = tickets,
        eventDate = eventDate,
        senderEmail = senderEmail,
        senderName = senderName,
        senderLastName = senderLastName,
        inviteeNote = note
    )
}
