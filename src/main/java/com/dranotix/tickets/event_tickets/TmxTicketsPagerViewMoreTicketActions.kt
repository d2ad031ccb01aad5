/*
 * Reacts to one MoreTicketActionsState on the pager view by showing feedback or starting work,
 * then dispatching a matching event back into MoreTicketActionsFlow. A web view start is answered
 * with OnMoreTicketActionsPageStarted, and a close with deeplink shows a toast before sending
 * OnDeepLinkShown. An SMS transfer picks the transferable tickets whose ids were selected and
 * disables refresh. Once the lifecycle is started, it then starts the transfer, reports the chosen
 * tickets and re-enables refresh.
 */
package com.dranotix.tickets.event_tickets

import android.widget.Toast

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState

import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal suspend fun TmxTicketsPagerView.handleMoreTicketActionsState(state: MoreTicketActionsState) {

    if (state.webViewState is MoreTicketActionsState.WebViewState.Start) {
        // Dispatch runs in a new coroutine on the view's lifecycle scope, so this function returns
        // without waiting for it.
        lifecycleScope.launch {
            MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsPageStarted)
        }
    } else if (state.webViewState is MoreTicketActionsState.WebViewState.CloseWithDeeplink) {
        Toast.makeText(
            context,
            "Jump to event with id ${(state.webViewState as MoreTicketActionsState.WebViewState.CloseWithDeeplink).deeplink}",
            Toast.LENGTH_LONG
        ).show()
        lifecycleScope.launch {
            MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnDeepLinkShown)
        }
    }

    // This is checked separately from the web view branch, so one state can trigger both a web
    // view event and a transfer.
    if (state.seatSelectionState is MoreTicketActionsState.SeatSelectionState.TransferViaSMS) {
        presenter.disableRefreshTicketsView()

        // A ticket is kept when its mTicketId is in selectedEventIds, so with no matching ids the
        // list is empty but the block below still runs.
        val selectedEventList = model.transferableTickets
            .filter { item: EventTicket ->
                item.mTicketId.let {
                    (state.seatSelectionState as MoreTicketActionsState.SeatSelectionState.TransferViaSMS)
                        .selectedEventIds.contains(it)
                }
            }

        val scope = lifecycleScope
        // Refresh stays disabled from the line above until the last step of this block, so it is
        // only re-enabled after startTransfer and the dispatch have both returned.
        val seatSelectionBlock: suspend CoroutineScope.() -> Unit = {
            presenter.startTransfer()
            MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnSeatSelectionViewOpened(selectedEventList))
            presenter.enableRefreshTicketsView()
        }
        // The block runs once the screen is started (the lifecycle-bound launcher of the same scope)
        scope.launchWhenStarted(seatSelectionBlock)
    }

}
