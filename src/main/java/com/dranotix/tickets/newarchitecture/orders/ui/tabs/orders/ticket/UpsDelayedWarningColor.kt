package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object UpsDelayedWarningColor : @Composable () -> Color {
    @Composable
    override fun invoke(): Color {
        // This reads warning straight from TicketsSDKTheme.colors, bypassing ThemeColorHelper,
        // exactly as UpsFailedWarningColor does.
        return TicketsSDKTheme.colors.warning
    }
}
