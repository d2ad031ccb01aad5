/*
 * Lays out an order's tickets in a vertical column with the theme's medium spacing, placing
 * ResaleBanner first when the list reports a sold ticket. Each ticket is drawn by TicketListItem,
 * and its action callback is bound to that ticket's id before it reaches onTicketAction.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.dranotix.tickets.newarchitecture.orders.ui.alertbanners.ResaleBanner
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun OrderTicketsList(
    tickets: List<TicketUIItem>,
    onTicketActionClick: (OrdersViewModel.Intent) -> Unit,
    modifier: Modifier = Modifier,
    onTicketAction: ((String, Int) -> Unit)? = null
) {
    val spacings = TicketsSDKTheme.spacings
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spacings.medium)
    ) {
        if (tickets.hasAnySoldTicket()) {
            ResaleBanner()
        }
        // If onTicketAction is null, each ticket still gets a wrapper callback, but calling it
        // does nothing.
        tickets.forEach { ticket ->
            TicketListItem(
                ticketUIItem = ticket,
                onTicketActionClick = onTicketActionClick,
                onTicketAction = { action: Int -> onTicketAction?.invoke(ticket.id, action) }
            )
        }
    }
}
