package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import r2.a_2

/**
 * The voided error state shows Icons.error; call only from composable code.
 */
object TicketStatusUIItemInfoVoidedErrorIcon : @Composable () -> a_2 {
    @Composable
    override fun invoke(): a_2 {
        return Icons.error
    }
}
