package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Accent, not the error colour; TicketStatusUIItemInfoVoidedErrorColor supplies the error variant.
 */
object TicketStatusUIItemInfoVoidedColor : @Composable () -> Color {

    @Composable
    override fun invoke(): Color {
        return TicketsSDKTheme.colors.accent
    }
}
