/*
 * Top-level composable lambda returning the theme's warning color, read afresh each time it is
 * invoked.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal val UpsFailedWarningColor: @Composable () -> Color = {
    TicketsSDKTheme.colors.warning
}
