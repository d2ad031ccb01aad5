/*
 * Top-level composable lambda that yields the secondary color of the palette returned by
 * forceLight(), not of TicketsSDKTheme.colors directly.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The lambda instance is created once, but its body reads the theme on each invocation.
 */
internal val ThirdPartySecondaryColor: @Composable () -> Color = {
    TicketsSDKTheme.colors.forceLight().secondary
}
