/*
 * Turns parsed invite responses into data models, one per response in the same order. Sender
 * fields are flattened, the event id is chosen by source, and every item starts with accepted
 * status IDLE.
 */
package com.dranotix.tickets.transfer.inapp.invites.remote.mapper

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.invites.remote.model.InvitesResponse

internal fun List<InvitesResponse>.mapToData(): List<InvitesDataModel> {
    return this.map { data ->
        InvitesDataModel(
            senderName = data.sender.firstName,
            senderLastName = data.sender.lastName,
            senderEmail = data.sender.email,
            note = data.note,
            eventId = when (data.source) {
                // HOST sources use the first event's hostEventId, and all others use its id.
                // first() throws on an empty events list, which cancels the fetch.
                EventSource.HOST -> data.events.first().hostEventId
                else -> data.events.first().id
            },
            inviteId = data.id,
            orderId = data.orderId,
            source = data.source,
            showTransferInviteDetails = data.showTransferInviteDetails,
            acceptedStatus = InvitesDataModel.AcceptedStatus.IDLE,
            eventName = data.event.name,
            eventImage = data.event.eventImage?.url,
            venuePlace = data.event.venue?.name,
            eventDate = data.event.eventDate,
            eventCity = data.event.venue?.address?.city,
            ticketCount = data.event.ticketCount
        )
    }
}
