package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Shares the accent colour with the transfer-pending and voided providers.
 */
object TicketStatusUIItemInfoAssignStatusColor : @Composable () -> Color {
    @Composable
    override fun invoke(): Color {
        return TicketsSDKTheme.colors.accent
    }
}
