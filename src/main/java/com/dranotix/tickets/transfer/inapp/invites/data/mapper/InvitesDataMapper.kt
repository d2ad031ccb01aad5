/*
 * Converts cached invite data models into domain Invite objects one for one, copying every field
 * and translating the accepted status between the two enums; an empty list maps to an empty list.
 */
package com.dranotix.tickets.transfer.inapp.invites.data.mapper

import com.dranotix.tickets.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite

fun List<InvitesDataModel>.mapToDomain(): List<Invite> = map {
    // Arguments are positional, so their order must match the Invite constructor; swapping two
    // fields of the same type would still compile.
    Invite(
        it.senderName,
        it.senderLastName,
        it.senderEmail,
        it.note,
        it.inviteId,
        it.eventId,
        it.orderId,
        it.source,
        it.showTransferInviteDetails,
        when (it.acceptedStatus) {
            // This when is an argument expression, so it must cover every data status, and a new
            // status fails to compile until it is mapped here.
            InvitesDataModel.AcceptedStatus.IDLE -> Invite.AcceptedStatus.IDLE
            InvitesDataModel.AcceptedStatus.LOADING -> Invite.AcceptedStatus.LOADING
            InvitesDataModel.AcceptedStatus.DONE -> Invite.AcceptedStatus.DONE
        },

        it.eventName,
        it.eventImage,
        it.venuePlace,
        it.eventDate,
        it.eventCity,
        it.ticketCount
    )
}
