/*
 * Turns an assignment record into the display state for a ticket preview card, depending on
 * whether the record is a Receiver or a Sender type. Each branch reads the current user from the
 * bridge and compares email or phone to decide whether the ticket belongs to that user, then
 * builds the title, barcode heading and status. The Sender branch also builds the delay subtitle
 * and order code. Button callbacks wrap private navigation helpers; these do nothing when
 * navigation is null.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui

import android.content.res.Resources

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.common.ui.isEqualsTo
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.TicketPreviewNavigation

fun AssignEntity.mapToUI(
    orderId: String?,
    psdkBridge: PSDKBridge,
    navigation: TicketPreviewNavigation?,
    assignEnabled: Boolean,
    resources: Resources,
    deliveryDate: String?,
    isInDelayedStatus: Boolean,
    alternateDependentText: String
): TicketPreviewUI {
    // Becomes true when the current user's email or phone matches the relevant party. It drives
    // the status, the title and the barcode heading.
    var isMeReceiver = false
    // Stays null in the Receiver branch, and in the Sender branch when the ticket is the user's
    // own and not a dependant's.
    var status: TicketPreviewUI.STATUS? = null
    var title: String
    // Built by appending and trimmed before use, so it is never null in the Sender result.
    var ticketStateSubTitle = ""
    var orderCode: String? = null
    var barcodeTitle = ""
    when (type) {
        is AssignEntity.Type.Receiver -> {
            // A Receiver ticket belongs to the user when the owner's email or phone matches;
            // either match is enough.
            if ((type as AssignEntity.Type.Receiver).owner.email.isEqualsTo(psdkBridge.getCurrentUser().email) ||
                (type as AssignEntity.Type.Receiver).owner.phone.isEqualsTo(psdkBridge.getCurrentUser().phone)
            ) {
                isMeReceiver = true
            }
            // The title always uses the same "assigned to" string, filled with either the
            // dependant text or "you".
            title = resources.getString(
                R.string.tickets_assign_assigned_to,
                if ((type as AssignEntity.Type.Receiver).isDependant)
                    resources.getString(R.string.tickets_assign_your_dependant, alternateDependentText)
                else
                    resources.getString(R.string.tickets_assign_you)
            )
            // The barcode heading is set only when the user is the receiver. Otherwise it stays an
            // empty string rather than null.
            if ((type as AssignEntity.Type.Receiver).isDependant && isMeReceiver) {
                barcodeTitle = resources.getString(
                    R.string.tickets_assign_assigned_barcode_to_you_dependent,
                    alternateDependentText
                )
            } else if (!(type as AssignEntity.Type.Receiver).isDependant && isMeReceiver) {
                barcodeTitle = resources.getString(R.string.tickets_assign_preview_assigned_to_you)
            }
            // The Receiver result has no status, subtitle or order code. Its only callback is the
            // barcode view.
            return TicketPreviewUI(
                status,
                title,
                null,
                null,
                barcodeTitle,
                { viewBarcodeScreen(navigation) },
                null,
                null
            )
        }
        is AssignEntity.Type.Sender -> {
            // An assignType of "SELF" counts as the current user even if no contact detail
            // matches.
            if ((type as AssignEntity.Type.Sender).assignType == "SELF" ||
                (type as AssignEntity.Type.Sender).assignee.email.isEqualsTo(psdkBridge.getCurrentUser().email) ||
                (type as AssignEntity.Type.Sender).assignee.phone.isEqualsTo(psdkBridge.getCurrentUser().phone)
            ) {
                isMeReceiver = true
            }
            // Tickets assigned to the current user themselves carry no status
            if (!isMeReceiver || (type as AssignEntity.Type.Sender).isDependant) {
                // Each entity status maps to the UI status of the same name.
                status = when ((type as AssignEntity.Type.Sender).status) {
                    AssignEntity.STATUS.AVAILABLE -> TicketPreviewUI.STATUS.AVAILABLE
                    AssignEntity.STATUS.NOT_AVAILABLE -> TicketPreviewUI.STATUS.NOT_AVAILABLE
                    AssignEntity.STATUS.PENDING -> TicketPreviewUI.STATUS.PENDING
                    AssignEntity.STATUS.ACCEPTED -> TicketPreviewUI.STATUS.ACCEPTED
                    AssignEntity.STATUS.SCANNED -> TicketPreviewUI.STATUS.SCANNED
                }
            }
            // A subtitle appears only for delayed tickets. A null or empty delivery date gives the
            // "not ready" text; otherwise the date is formatted into the delayed text.
            if (isInDelayedStatus) {
                if (deliveryDate.isNullOrEmpty()) {
                    ticketStateSubTitle += resources.getString(R.string.tickets_tickets_not_ready_title)
                } else {
                    // The date pattern comes from resources, and the bridge does the formatting.
                    ticketStateSubTitle += resources.getString(
                        R.string.tickets_delayed_subtitle,
                        psdkBridge.formatDateTimeToGivenPattern(
                            resources.getString(R.string.tickets_assign_subtitle_date_format_pattern),
                            deliveryDate
                        )
                    )
                }
            }
            // Without assign permission, the manage button gets no callback.
            val ticketDetailsConfirmAssignCallback = if (assignEnabled) { { -> openAssignFlowScreen(navigation) } } else null
            // ACCEPTED swaps the barcode action for the details action. A null status, as on the
            // user's own tickets, still keeps the barcode callback.
            val barcodeCallback = if (status != TicketPreviewUI.STATUS.ACCEPTED) { { -> openBarcodeScreen(navigation) } } else null
            val viewTicketDetailsCallback = if (status == TicketPreviewUI.STATUS.ACCEPTED) { { -> openTicketDetailsScreen(navigation) } } else null
            val userFullName = StringBuilder()
            val assignedTo = if ((type as AssignEntity.Type.Sender).isDependant)
                resources.getString(R.string.tickets_assign_preview_assigned_to_your_dependent, alternateDependentText)
            else
                resources.getString(R.string.tickets_assign_preview_assigned_to_you)
            // The user's own tickets read as assigned to you or to your dependant. Others get a
            // prefix plus the assignee's name, e.g. PENDING with Ann Lee gives "<pending_to> Ann
            // Lee", and a dependant adds " (<text>)".
            if (isMeReceiver)
                title = assignedTo
            else {
                val prefix = if (status == TicketPreviewUI.STATUS.PENDING) {
                    resources.getString(R.string.tickets_assign_pending_to)
                } else {
                    resources.getString(R.string.tickets_assign_preview_assigned_to)
                }
                userFullName.append(prefix).append(" ")
                    .append((type as AssignEntity.Type.Sender).assignee.firstName).append(" ").append((type as AssignEntity.Type.Sender).assignee.lastName)
                title = userFullName.toString()
                if ((type as AssignEntity.Type.Sender).isDependant)
                    title += " ($alternateDependentText)"
            }

            // Same barcode-heading rule as the Receiver branch.
            if ((type as AssignEntity.Type.Sender).isDependant && isMeReceiver) {
                barcodeTitle = resources.getString(
                    R.string.tickets_assign_assigned_barcode_to_you_dependent,
                    alternateDependentText
                )
            } else if (!(type as AssignEntity.Type.Sender).isDependant && isMeReceiver) {
                barcodeTitle = resources.getString(R.string.tickets_assign_preview_assigned_to_you)
            }

            ticketStateSubTitle = ticketStateSubTitle.trim()
            // The order code is shown only on tickets assigned to someone else, and only when
            // orderId is non-empty.
            orderCode = if (!isMeReceiver && !orderId.isNullOrEmpty()) orderId else null

            // In the Sender result the manage button carries the assign-flow callback.
            return TicketPreviewUI(
                status,
                title,
                ticketStateSubTitle,
                orderCode,
                barcodeTitle,
                barcodeCallback,
                viewTicketDetailsCallback,
                ticketDetailsConfirmAssignCallback
            )
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Both barcode helpers make the same navigation call and do nothing when navigation is null.
 */
private fun viewBarcodeScreen(navigation: TicketPreviewNavigation?) {
    navigation?.openBarcodeScreen()
}

private fun openBarcodeScreen(navigation: TicketPreviewNavigation?) {
    navigation?.openBarcodeScreen()
}

private fun openAssignFlowScreen(navigation: TicketPreviewNavigation?) {
    navigation?.openAssignFlow()
}

private fun openTicketDetailsScreen(navigation: TicketPreviewNavigation?) {
    navigation?.openTicketDetailsScreen()
}
