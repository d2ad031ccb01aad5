/*
 * Implements the ticket-preview navigation callbacks for a single ticket view by turning each
 * request into an action. It can start the assign sender activity with the event and with the
 * tickets converted into an assign-in-progress value. It can also pass a barcode tap to the view's
 * presenter, or run the supplied details callback.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.assign.toAssignInProgress
import com.dranotix.tickets.newarchitecture.assign.app.AssignSenderActivity
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.model.EventUI
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.navigation.TicketPreviewNavigation
import kotlinx.coroutines.launch

internal class AssignTicketPreviewNavigation (
    private val view: TmxSingleTicketVariantView,
    private val context: Context,
    private val event: EventUI,
    private val eventTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    private val shouldUseAlternateDependentMessage: Boolean,
    private val assignToDependentEnabled: Boolean,
    private val ticketDetailsTapped: () -> Unit
) : TicketPreviewNavigation {
    override fun openAssignFlow() {
        context.startActivity(
            AssignSenderActivity.editAssign(
                context,
                event,
                eventTickets.toAssignInProgress(
                    view.psdkBridge,
                    context.resources,
                    shouldUseAlternateDependentMessage,
                    assignToDependentEnabled
                )
            )
        )
    }

    override fun openBarcodeScreen() {
        // The presenter call runs in a coroutine tied to the view lifecycle owner, so it is
        // cancelled if that view is destroyed first.
        view.singleTicketView.viewLifecycleOwner
            .lifecycleScope
            .launch {
                view.singleTicketView.mPresenter.viewBarcodeTapped()
            }
    }
    override fun openTicketDetailsScreen() = ticketDetailsTapped.invoke()
}
