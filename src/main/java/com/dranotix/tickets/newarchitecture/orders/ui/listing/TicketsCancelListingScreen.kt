/*
 * Shows a cancel-resale dialog fragment for one ticket from Compose and sends its callbacks to the
 * orders view model.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.listing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.FragmentManager

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.resale.TmxCancelResaleView

@Composable
internal fun TicketsCancelListingScreen(
    ordersViewModel: OrdersViewModel,
    fragmentManager: FragmentManager,
    ticketInfo: TmxEventTicketsResponseBody.EventTicket,
) {
    // Keyed on ticketInfo, so recomposing with the same ticket won't reopen the dialog, but a
    // different ticket shows it again.
    LaunchedEffect(ticketInfo) {
        val listingView = TmxCancelResaleView.newInstance(ticketInfo)
        // The listener is attached before show so every dialog callback reaches ordersViewModel.
        listingView.setListener(TicketsCancelListingScreenListener(ordersViewModel))
        listingView.show(fragmentManager, listingView.tag)
    }
}
