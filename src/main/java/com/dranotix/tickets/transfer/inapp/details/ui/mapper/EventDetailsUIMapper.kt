/*
 * Builds the UI model for an invite's event details. It combines the domain EventDetails with
 * values from the caller: the ids, sender fields, order id, note and source. Most fields are
 * copied as they are, but eventImageLink becomes eventImage, resaleSoldCount becomes
 * resaleCompleteCount and note becomes notes.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.mapper

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.domain.model.EventDetails
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel

/**
 * eventId and inviteId must be non-null, while the sender fields, order id and note may be null
 * and stay null in the UI model.
 */
internal fun EventDetails.mapToUI(
    senderName: String?,
    senderLastName: String?,
    senderEmail: String?,
    note: String?,
    eventId: String,
    inviteId: String,
    orderId: String?,
    source: EventSource
): EventDetailUIModel {
    return EventDetailUIModel(
        eventId = eventId,
        inviteId = inviteId,
        senderName = senderName,
        senderLastName = senderLastName,
        senderEmail = senderEmail,
        eventName = this.eventName,
        eventImage = this.eventImageLink,
        streamingEvent = this.streamingEvent,
        ticketCount = this.ticketCount,
        transferCount = this.transferCount,
        transferCompleteCount = this.transferCompleteCount,
        resaleCount = this.resaleCount,
        resaleCompleteCount = this.resaleSoldCount,
        eventVenue = this.eventVenue,
        eventCity = this.eventCity,
        tickets = this.tickets,
        date = this.date,
        orderId = orderId,
        notes = note,
        eventSource = source
    )
}
