/*
 * Holds one transfer invite for display: the sender and note, event and invite ids, an optional
 * order id, the event source, event details and ticket count, plus an accept status that starts at
 * IDLE.
 */
package com.dranotix.tickets.transfer.inapp.common.data.model

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.invites.remote.model.InvitesResponse

data class InvitesDataModel(
    val senderName: String?,
    val senderLastName: String?,
    val senderEmail: String?,
    val note: String?,
    val eventId: String,
    val inviteId: String,
    val orderId: String?,
    val source: EventSource,
    val showTransferInviteDetails: Boolean?,
    var acceptedStatus: AcceptedStatus = AcceptedStatus.IDLE,

    val eventName: String?,
    val eventImage: String?,
    val venuePlace: String?,
    val eventDate: InvitesResponse.EventDate?,
    val eventCity: String?,
    val ticketCount: Int
) {
    /**
     * acceptedStatus is the only var property, so this state can be changed on an existing
     * instance while every other field stays fixed.
     */
    enum class AcceptedStatus {
        IDLE, LOADING, DONE
    }
}
