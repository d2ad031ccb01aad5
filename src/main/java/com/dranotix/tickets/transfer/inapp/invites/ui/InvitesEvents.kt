/*
 * Lists the actions the invites screen can send as a sealed hierarchy, so a when over them can
 * cover every case. Each action carries only the identifiers or display data it needs.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.invites.remote.model.InvitesResponse

sealed class InvitesEvents {

    data class LoadInvites(
        val forceRefresh: Boolean,
        val isEventsEmpty: Boolean = false
    ) : InvitesEvents()

    /**
     * An object because loading events needs no parameters.
     */
    object LoadEvents : InvitesEvents()

    data class AcceptInvite(
        val inviteId: String,
        val eventId: String,
        val orderId: String?,
        val source: EventSource
    ) : InvitesEvents()


    data class DismissInvite(val id: String) : InvitesEvents()

    /**
     * Carries the display fields of one InvitesDataModel item except ticketCount and accepted
     * status, with venuePlace passed as eventPlace.
     */
    data class ViewInviteDetails(
        val senderName: String?,
        val senderLastName: String?,
        val senderEmail: String?,
        val note: String?,
        val eventId: String,
        val inviteId: String,
        val orderId: String?,
        val showTransferInviteDetails: Boolean?,
        val source: EventSource,
        val eventName: String?,
        val eventImage: String?,
        val eventDate: InvitesResponse.EventDate?,
        val eventPlace: String?,
        val eventCity: String?
    ) : InvitesEvents()

}
