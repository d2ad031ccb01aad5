package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import r2.a_2

/**
 * Singleton usable wherever a composable lambda returning a_2 is expected.
 */
object TicketStatusUIItemInfoTransferPendingDeleteIcon : @Composable () -> a_2 {
    @Composable
    override fun invoke(): a_2 {
        return Icons.delete
    }
}
