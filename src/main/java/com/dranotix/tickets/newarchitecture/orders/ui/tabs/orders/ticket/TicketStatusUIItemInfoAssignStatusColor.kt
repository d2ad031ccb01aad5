/*
 * Composable lambda that reads the accent color from TicketsSDKTheme each time it is invoked
 * inside composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

val TicketStatusUIItemInfoAssignStatusColor: @Composable () -> Color = {
    TicketsSDKTheme.colors.accent
}
