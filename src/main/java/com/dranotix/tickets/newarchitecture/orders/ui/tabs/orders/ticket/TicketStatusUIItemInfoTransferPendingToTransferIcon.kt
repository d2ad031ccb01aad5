package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import r2.a_2

/**
 * Same shape as the delete provider, but yields Icons.transfer instead.
 */
object TicketStatusUIItemInfoTransferPendingToTransferIcon : @Composable () -> a_2 {
    @Composable
    override fun invoke(): a_2 {
        return Icons.transfer
    }
}
