/*
 * Composable lambda that reads the accent color from TicketsSDKTheme whenever it is called within
 * composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

val TicketStatusUIItemInfoTransferPendingToColor: @Composable () -> Color = {
    TicketsSDKTheme.colors.accent
}
