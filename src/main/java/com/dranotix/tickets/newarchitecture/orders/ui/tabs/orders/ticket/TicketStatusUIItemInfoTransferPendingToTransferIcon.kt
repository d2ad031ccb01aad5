/*
 * Singleton composable lambda that returns the transfer painter from Icons, so it can be stored
 * and passed as a painter provider.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import androidx.compose.ui.graphics.painter.Painter
object TicketStatusUIItemInfoTransferPendingToTransferIcon : @Composable () -> Painter {
    @Composable
    override fun invoke(): Painter {
        return Icons.transfer
    }
}
