/*
 * Holds one cached transfer invite with the same fields as the data model.
 */
package com.dranotix.tickets.transfer.inapp.common.cache.model

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.invites.remote.model.InvitesResponse

/**
 * acceptedStatus is the only mutable field, so a stored invite's progress can change in place; it
 * defaults to IDLE.
 */
internal data class InviteEntity(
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
     * Its values must stay one-to-one with InvitesDataModel.AcceptedStatus for the mappers.
     */
    enum class AcceptedStatus {
        IDLE,
        LOADING,
        DONE
    }
}
