/*
 * Opens the ticket transfer dialog from Compose, then closes it when the shared web view state
 * reports Close and tells the caller.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.transfer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentManager
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.WebViewState
import com.dranotix.tickets.event_tickets.WebViewStateFlow
import com.dranotix.tickets.transfer.TmxTransferDialogView

@Composable
fun TicketsTransferScreen(
    fragmentManager: FragmentManager,
    transferableTickets: List<TmxEventTicketsResponseBody.EventTicket>,
    isBulkTransferEnabled: Boolean,
    onWebViewClosed: () -> Unit
) {
    // Created once, with the first list and flag; later changes to either are not passed to the
    // dialog.
    val transferView = remember { TmxTransferDialogView.getInstance(transferableTickets, isBulkTransferEnabled) }

    // Keyed on Unit, so it runs once; collect never returns on its own, and leaving composition
    // cancels it.
    LaunchedEffect(Unit) {
        transferView.show(fragmentManager, transferView.tag)
        // Close the dialog once the web view reports it was closed
        WebViewStateFlow.webViewState.collect {
            if (it == WebViewState.Close) {
                // Allowing state loss avoids an exception if the fragment manager has already
                // saved its state.
                transferView.dismissAllowingStateLoss()
                onWebViewClosed()
            }
        }
    }
}
