package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import r2.a_2

internal object ThirdPartyDelayedDeliveryIcon : @Composable () -> a_2 {
    @Composable
    override fun invoke(): a_2 {
        // This is the only status object here that returns Icons.delayedDelivery.
        return Icons.delayedDelivery
    }
}
