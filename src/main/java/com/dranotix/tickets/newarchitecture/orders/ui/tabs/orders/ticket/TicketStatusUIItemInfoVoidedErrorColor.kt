/*
 * Composable lambda yielding the theme's error color, unlike the neighbouring color values here,
 * which read the accent color.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

val TicketStatusUIItemInfoVoidedErrorColor: @Composable () -> Color = {
    TicketsSDKTheme.colors.error
}
