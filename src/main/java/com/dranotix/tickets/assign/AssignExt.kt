/*
 * Turns ticket API models into the assign screen's UI models. isRecipient drops tickets that
 * another person assigned to the current user. mapToUI builds one TicketUI from a ticket.
 * toAssignInProgress runs each remaining ticket through mapToUI and sorts the results into three
 * groups: the user's own ticket, the user's dependant tickets, and other assignees with their
 * dependant tickets. The sort step puts non-dependant assigns first, so each assignee entry exists
 * before the dependant tickets that match its contact are attached to it.
 */
package com.dranotix.tickets.assign

import android.content.res.Resources

import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.AssignInProgressUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.TicketUI
import com.dranotix.tickets.newarchitecture.events.data.pendingtransfers.assigns.ApiPendingAssignDetails

/**
 * True only when the upper-cased assign type contains "OTHER" and either a non-blank email equals
 * the recipient email exactly or a non-blank phone equals the recipient phone. For example, type
 * "other" with email "a@b" and recipient email "a@b" gives true. If both email and phone are
 * blank, the result is false.
 */
fun TmxEventTicketsResponseBody.EventTicket.isRecipient(phone: String?, email: String?): Boolean {
    return getAssign()?.assignType?.uppercase()?.contains("OTHER") ==  true
            && ((!email.isNullOrBlank() && getAssign()?.recipient?.email?.let { it == email } == true)
            || (!phone.isNullOrBlank() && getAssign()?.recipient?.phone?.let { it == phone } == true))
}

/**
 * Copies each field one to one, with no conversion or defaults.
 */
fun ApiPendingAssignDetails.EventDate.mapToTmxEventDate(): TmxEventListResponseBody.EventDate {
    return TmxEventListResponseBody.EventDate(
        mIsMultiDayEvent = multiDay,
        mDateTime = datetime,
        mDate = date,
        mTime = time,
        mDateTimeUtc = datetimeUtc,
        mDateTimeOffset = datetimeOffset,
        mHasDateOverride = hasDateOverride,
        mHasTimeOverride = hasTimeOverride,
        mDuration = duration,
        endApproximate = endApproximate,
        mTimeZone = timezone
    )
}

/**
 * Each null or empty section, row or seat label becomes "-". For example, section "101", row null
 * and seat "" format as "101", "-", "-".
 */
fun TmxEventTicketsResponseBody.EventTicket.mapToUI(
    resources: Resources,
    alternateDependentMessaging: Boolean,
    assignToDependentEnabled: Boolean
): TicketUI {
    return TicketUI(
        id = mTicketId ?: "",
        title = resources.getString(
            R.string.tickets_assign_seat_information,
            mSectionLabel.takeIf { !it.isNullOrEmpty() } ?: "-",
            mRowLabel.takeIf { !it.isNullOrEmpty() } ?: "-",
            mSeatLabel.takeIf { !it.isNullOrEmpty() } ?: "-"
        ),
        transferStatus = when (transferStatus) {
            // Only AVAILABLE maps to AVAILABLE. Null and every other transfer status count as
            // INELIGIBLE.
            null -> TicketUI.Status.INELIGIBLE
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.AVAILABLE -> TicketUI.Status.AVAILABLE
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.NOT_AVAILABLE -> TicketUI.Status.INELIGIBLE
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.INELIGIBLE -> TicketUI.Status.INELIGIBLE
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.PENDING -> TicketUI.Status.INELIGIBLE
            TmxEventTicketsResponseBody.EventTicket.TransferStatus.COMPLETE -> TicketUI.Status.INELIGIBLE
        },
        status = when (TmxEventTicketsResponseBody.EventTicket.AssignStatus.entries.find { it.name == getAssignStatus() }) {
            // The assign status string is matched by exact enum name, so a null, unknown or
            // differently cased value such as "available" finds no entry and becomes INELIGIBLE.
            null -> TicketUI.Status.INELIGIBLE
            TmxEventTicketsResponseBody.EventTicket.AssignStatus.AVAILABLE -> TicketUI.Status.AVAILABLE
            TmxEventTicketsResponseBody.EventTicket.AssignStatus.NOT_AVAILABLE -> TicketUI.Status.INELIGIBLE
        },
        isAttended = isAttended,
        isArchtics = source == EventSource.ARCHTICS,
        isGroupAdmin = groupAdmin,
        shouldUseAlternateDependentMessage = alternateDependentMessaging,
        assignToDependentEnabled = assignToDependentEnabled
    )
}

fun List<TmxEventTicketsResponseBody.EventTicket>.toAssignInProgress(
    psdkBridge: PSDKBridge,
    resources: Resources,
    alternateDependentMessaging: Boolean,
    assignToDependentEnabled: Boolean
): AssignInProgressUI {
    val myTickets = mutableListOf<TicketUI>()
    val assignees = mutableListOf<AssignInProgressUI.AssigneeUI>()
    // Read once here for the recipient filter. The assigned-to-me check below asks the bridge
    // again for each ticket.
    val me = psdkBridge.getCurrentUser()
    var pendingAssign: AssignInProgressUI.AssignOperationUI? = null
    var meTicket: TicketUI? = null
    var isCancelAvailable = true
    var isEditAvailable = true

    // The comparator puts o2's flag before o1's, so true (non-dependant) sorts first, and
    // sortedWith keeps the original order within each group. distinctBy then keeps the first
    // ticket for each id, so a non-dependant copy wins over dependant duplicates.
    filter { !it.isRecipient(me.phone, me.email) }
        // Tickets with a non-dependant assign come first
        .sortedWith { o1, o2 -> compareValues(o2.getAssign()?.dependant == false, o1.getAssign()?.dependant == false) }
        .distinctBy { it.mTicketId }
        .forEach { ticket ->
            val assignDetails = ticket.getAssign() ?: return@forEach
            // Tickets with no assign or no recipient are left out of every group.
            val recipient = assignDetails.recipient ?: return@forEach
            val ticketUI = ticket.mapToUI(resources, alternateDependentMessaging, assignToDependentEnabled)
            val assignedToMe =
                assignDetails.assignType == "SELF" ||
                        recipient.email.isEqualsTo(psdkBridge.getCurrentUser().email) ||
                        recipient.phone.isEqualsTo(psdkBridge.getCurrentUser().phone)
            // Only the first non-dependant ticket assigned to the user becomes the "me" ticket and
            // sets the operation and flags. For example, with two SELF non-dependant tickets, the
            // second goes to myTickets.
            if (assignedToMe && !assignDetails.dependant && meTicket == null) {
                meTicket = ticketUI
                pendingAssign = AssignInProgressUI.AssignOperationUI(
                    operationId = assignDetails.id,
                    operationName = ""
                )
                // A missing eligibility leaves both actions available.
                isCancelAvailable= assignDetails.eligibility?.isCancelAvailable()?: true
                isEditAvailable= assignDetails.eligibility?.isEditAvailable()?: true
            } else if (assignedToMe) {
                myTickets.add(ticketUI)
            } else {
                // info is the phone whenever it is non-blank, else the email. type is PHONE only for
                // a non-blank phone.
                val assignee = AssignInProgressUI.ContactUI(
                    firstName = recipient.firstName ?: "",
                    lastName = recipient.lastName ?: "",
                    info = recipient.phone?.takeIf { it.isNotBlank() } ?: recipient.email ?: "",
                    type = if (!recipient.phone.isNullOrBlank())
                        AssignInProgressUI.ContactUI.Type.PHONE
                    else
                        AssignInProgressUI.ContactUI.Type.MAIL
                )
                // A case-insensitive "accepted" gives ACCEPTED. Any other value, including null,
                // is PENDING.
                val status = if (assignDetails.status.equals(
                        "accepted",
                        true
                    )
                ) AssignInProgressUI.AssigneeUI.Status.ACCEPTED else AssignInProgressUI.AssigneeUI.Status.PENDING
                val operation = AssignInProgressUI.AssignOperationUI(
                    operationId = assignDetails.id,
                    operationName = ""
                )

                if (assignDetails.dependant) {
                    // Attaches the ticket to the assignee whose contact info matches, ignoring
                    // case. The sort guarantees that non-dependant entries were added first. If no
                    // entry matches, the dependant ticket is dropped.
                    val index = assignees.indexOfFirst { it.contact!!.info.equals(assignee.info, true) }
                    if (index != -1) {
                        val assigneeUI = assignees[index]
                        // Replaces the entry with a copy that holds a new list, instead of
                        // changing the old entry's list.
                        assignees[index] = assigneeUI.copy(
                            dependantTickets = assigneeUI.dependantTickets!!.toMutableList()
                                .apply { add(ticketUI) }
                        )
                    }
                } else {
                    // Every non-dependant assign adds its own entry, even when the contact
                    // repeats.
                    assignees.add(
                        AssignInProgressUI.AssigneeUI(
                            contact = assignee,
                            mainTicket = ticketUI,
                            status = status,
                            dependantTickets = mutableListOf(),
                            operation = operation,
                            isCancelAvailable = assignDetails?.eligibility?.isCancelAvailable()?: true,
                            isEditAvailable =assignDetails?.eligibility?.isEditAvailable()?: true

                        )
                    )
                }
            }
        }

    // If no ticket is assigned to the user, pendingTransfer and me stay null and both flags stay
    // true.
    return AssignInProgressUI(
        pendingTransfer = pendingAssign,
        me = meTicket,
        myDependants = myTickets,
        assignees = assignees,
        isCancelAvailable=isCancelAvailable,
        isEditAvailable =isEditAvailable
    )
}
