/*
 * Connects the details view model's state stream to this screen. listenInvite registers a
 * lifecycle-bound observer, and each emitted state is sent either to the UI actions (loading,
 * error) or to the flow actions (accepted). acceptTicket only forwards the request to the view
 * model, so its resulting states reach handleState only if listenInvite has already been called.
 */
package com.dranotix.tickets.transfer.inapp.details.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsScreenState
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsFlowActions
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsUIActions

class EventDetailsScreen(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: EventDetailsViewModel,
    private val uiActions: EventDetailsUIActions,
    private val flowActions: EventDetailsFlowActions
) {

    fun listenInvite() {
        // LiveData removes this observer when the lifecycle owner is destroyed. Each call adds a
        // new Observer instance, so calling it twice would handle every state twice.
        viewModel.eventDetails.observe(lifecycleOwner, Observer { handleState(it) })
    }

    fun acceptTicket(inviteId: String, eventId: String, orderId: String?, source: EventSource) {
        viewModel.acceptTicket(inviteId, eventId, orderId, source)
    }

    private fun handleState(state: EventDetailsScreenState?) {
        // A null state, and any state not listed here, falls through to the empty else branch and
        // is ignored.
        when (state) {
            is EventDetailsScreenState.Idle -> {
                // Nothing to show while idle
            }

            is EventDetailsScreenState.Loading -> {
                uiActions.showLoading()
            }

            is EventDetailsScreenState.Error -> {
                uiActions.showError(state.errorMsg)
            }

            is EventDetailsScreenState.Accepted -> {
                flowActions.onTicketAccepted()
            }

            else -> {
            }
        }
    }
}
