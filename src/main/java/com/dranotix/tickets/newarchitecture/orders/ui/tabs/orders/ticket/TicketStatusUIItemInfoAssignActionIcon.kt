package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import r2.a_2

/**
 * The action icon uses Icons.edit, distinct from the Icons.assign status icon.
 */
object TicketStatusUIItemInfoAssignActionIcon : @Composable () -> a_2 {
    @Composable
    override fun invoke(): a_2 {
        return Icons.edit
    }
}
