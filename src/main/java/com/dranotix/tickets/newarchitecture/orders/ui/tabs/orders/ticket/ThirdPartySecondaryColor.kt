package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

internal object ThirdPartySecondaryColor : @Composable () -> Color {
    @Composable
    override fun invoke(): Color {
        // Unlike the other colors here, this reads secondary through forceLight() instead of the
        // active palette.
        return TicketsSDKTheme.colors.forceLight().secondary
    }
}
