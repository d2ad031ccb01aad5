/*
 * Converts a network assignment record into an AssignEntity. It picks Receiver or Sender from
 * which contact fields are present and whether the recipient matches the current user. The first
 * matching branch of the when wins, so a present sender always yields a Receiver whatever the
 * recipient holds. The raw status string is turned into the enum only on the Sender path.
 */
@file:JvmName("AssignEntityKt")

package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data

import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket

fun AssignSecureTicket.mapToData(
    ticketId: String,
    eventId: String,
    currentUser: CurrentUser
): AssignEntity {
    // Example: with no sender, an assignType other than "SELF" and a recipient email matching the
    // current user's, the result is a Receiver with an all-null owner. The same record with
    // assignType "SELF" falls through to the Sender branch.
    val type = when {
        // the ticket was assigned to the current user
        sender != null -> AssignEntity.Type.Receiver(
            owner = AssignEntity.Person(
                sender.firstName,
                sender.lastName,
                sender.email,
                sender.phone
            ),
            isDependant = dependant
        )

        // the ticket was assigned to the current user
        assignType != null && assignType != "SELF" && recipient != null &&
            (recipient.email.isEqualsTo(currentUser.email) || recipient.phone.isEqualsTo(currentUser.phone))
        -> AssignEntity.Type.Receiver(
            owner = AssignEntity.Person(null, null, null, null),
            isDependant = dependant
        )

        // Reached when a recipient is set but was not matched to the current user; missing
        // eligibility leaves both permissions enabled.
        recipient != null -> AssignEntity.Type.Sender(
            status = status.toAssignStatus(),
            assignee = AssignEntity.Person(
                recipient.firstName,
                recipient.lastName,
                recipient.email,
                recipient.phone
            ),
            isDependant = dependant,
            assignType = assignType,
            canCancel = eligibility?.isCancelAvailable() ?: true,
            canEdit = eligibility?.isEditAvailable() ?: true,
        )

        else -> AssignEntity.Type.Receiver(
            owner = AssignEntity.Person(
                recipient?.firstName,
                recipient?.lastName,
                recipient?.email,
                recipient?.phone
            ),
            isDependant = dependant,
        )
    }
    return AssignEntity(
        id = id,
        ticketId = ticketId,
        eventId = eventId,
        type = type
    )
}

/**
 * The match ignores case, so "Pending" maps to PENDING; any unrecognised string becomes
 * NOT_AVAILABLE.
 */
private fun String.toAssignStatus(): AssignEntity.STATUS {
    return when {
        equals("available", ignoreCase = true) -> AssignEntity.STATUS.AVAILABLE
        equals("pending", ignoreCase = true) -> AssignEntity.STATUS.PENDING
        equals("accepted", ignoreCase = true) -> AssignEntity.STATUS.ACCEPTED
        equals("scanned", ignoreCase = true) -> AssignEntity.STATUS.SCANNED
        else -> AssignEntity.STATUS.NOT_AVAILABLE
    }
}
