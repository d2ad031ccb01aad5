package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import r2.a_2

internal object UpsFailedErrorIcon : @Composable () -> a_2 {
    @Composable
    override fun invoke(): a_2 {
        // Icons.error here matches UpsDelayedErrorIcon, so both statuses show the same glyph.
        return Icons.error
    }
}
