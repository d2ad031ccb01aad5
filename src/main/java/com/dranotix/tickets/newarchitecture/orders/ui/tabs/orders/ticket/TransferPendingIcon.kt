package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import r2.a_2

internal object TransferPendingIcon : @Composable () -> a_2 {
    @Composable
    override fun invoke(): a_2 {
        // It returns Icons.transfer, shared with both accepted-transfer icon objects.
        return Icons.transfer
    }
}
