/*
 * Decides the assign status through three gates in order: event and transfer configuration, then
 * whether any mapped ticket is AVAILABLE, then whether an assign is under way. Tickets are mapped
 * to TicketUI once, and that list feeds both the second gate and the EventUI, while the third gate
 * checks the raw tickets against the current user from PSDKBridge.
 */
package com.dranotix.tickets.newarchitecture.orders.domain.assign

import android.content.Context
import com.dranotix.tickets.assign.isRecipient
import com.dranotix.tickets.assign.mapToUI
import com.dranotix.tickets.assign.toAssignInProgress
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListModel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.TicketUI
import com.dranotix.tickets.newarchitecture.eventdetails.EventDetails

/**
 * The assign status of an event's tickets, as the tickets pager works it out: assigning needs the
 * event's assign flag, transfers enabled and at least one ticket open for assigning; an assign is
 * in progress when a ticket the user did not receive, and no longer open, names a recipient.
 */
class GetAssignStatusUseCase(
    private val context: Context,
    private val psdkBridge: PSDKBridge,
    private val configManager: ConfigManager,
) {
    operator fun invoke(
        eventInfo: TmxEventListModel.EventInfo?,
        tickets: List<EventTicket>,
        eventDetails: EventDetails?,
    ): AssignStatus {
        // Short-circuits, so a null eventInfo is never read.
        if (eventInfo == null || !eventInfo.assignEnabled || !configManager.isTransferEnabled) return AssignStatus.Disabled
        val alternateMessaging = eventDetails?.useAlternateDependentMessaging ?: false
        // Missing event details give opposite defaults: alternate messaging off, assigning to
        // dependents on.
        val toDependentEnabled = eventDetails?.assignToDependentEnabled ?: true
        val ticketsUI = tickets.map { it.mapToUI(context.resources, alternateMessaging, toDependentEnabled) }
        // An empty ticket list is Disabled too, since none is true on an empty list.
        if (ticketsUI.none { it.status == TicketUI.Status.AVAILABLE }) return AssignStatus.Disabled

        // Each flag is an any over all tickets: one group admin ticket sets the event's admin
        // flag, and one ticket with dependents disabled sets the last flag.
        val event = EventUI(
            eventInfo.mEventId.orEmpty(),
            eventInfo.mEventName.orEmpty(),
            eventInfo.mSource == EventSource.HOST,
            ticketsUI.any { it.isGroupAdmin },
            ticketsUI.any { it.shouldUseAlternateDependentMessage },
            configManager.isTransferEnabled,
            ticketsUI,
            ticketsUI.any { !it.assignToDependentEnabled },
        )
        val currentUser = psdkBridge.currentUser
        // The status is compared as a string with the enum's name. For example, a ticket the user
        // did not receive, not AVAILABLE, whose recipient has a blank email but a phone, counts as
        // in progress.
        val inProgress = tickets.filterNot { it.isRecipient(currentUser.phone, currentUser.email) }
            .filterNot { it.getAssignStatus() == EventTicket.AssignStatus.AVAILABLE.name }
            .any { it.getAssign()?.recipient?.email?.isNotBlank() == true || it.getAssign()?.recipient?.phone?.isNotBlank() == true }
        return if (inProgress) {
            // toAssignInProgress gets every ticket, not only the ones that matched.
            AssignStatus.Enabled.InProgress(
                event,
                tickets.toAssignInProgress(psdkBridge, context.resources, alternateMessaging, toDependentEnabled)
            )
        } else {
            AssignStatus.Enabled.New(event)
        }
    }
}
