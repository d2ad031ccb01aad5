package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import r2.a_2

/**
 * Returns the same Icons.delete as TicketStatusUIItemInfoTransferPendingDeleteIcon does.
 */
object TicketStatusUIItemInfoTransferPendingToDeleteIcon : @Composable () -> a_2 {
    @Composable
    override fun invoke(): a_2 {
        return Icons.delete
    }
}
