package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import r2.a_2

internal object UpsDelayedInfoIcon : @Composable () -> a_2 {
    @Composable
    override fun invoke(): a_2 {
        // It returns the same Icons.info as UpsInfoIcon, so the icon alone doesn't tell these
        // statuses apart.
        return Icons.info
    }
}
