/*
 * Composable lambda yielding the theme's accent color when invoked, the same source as the other
 * accent color values.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

val TicketStatusUIItemInfoVoidedColor: @Composable () -> Color = {
    TicketsSDKTheme.colors.accent
}
