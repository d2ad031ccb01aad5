package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import r2.a_2

internal object UpsInfoIcon : @Composable () -> a_2 {
    @Composable
    override fun invoke(): a_2 {
        // It shares Icons.info with UpsDelayedInfoIcon, so changing Icons.info alters both
        // statuses.
        return Icons.info
    }
}
