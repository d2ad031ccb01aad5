/*
 * Holds one invite as a domain object: the sender's details and note, the event it refers to, the
 * ticket count, and an acceptance state that starts at IDLE unless a value is passed in.
 */
package com.dranotix.tickets.transfer.inapp.invites.domain.model

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.invites.remote.model.InvitesResponse

data class Invite(
    val senderName: String?,

    val senderLastName: String?,

    val senderEmail: String?,

    val note: String?,

    val inviteId: String,

    val eventId: String,

    val orderId: String?,

    val source: EventSource,

    val showTransferInviteDetails: Boolean?,

    var acceptedStatus: AcceptedStatus = AcceptedStatus.IDLE,

    val eventName: String?,

    val eventImage: String?,

    val eventPlace: String?,

    val eventDate: InvitesResponse.EventDate?,

    val eventCity: String?,

    val ticketCount: Int
) {
    /**
     * Stages of accepting an invite. Because acceptedStatus is a var, an existing Invite can be
     * moved between these stages in place rather than being replaced by a copy.
     */
    enum class AcceptedStatus {
        IDLE, LOADING, DONE
    }
}
