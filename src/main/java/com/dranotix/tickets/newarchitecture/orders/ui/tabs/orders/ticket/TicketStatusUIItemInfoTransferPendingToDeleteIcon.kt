/*
 * Singleton composable lambda returning the delete painter from Icons, the same Icons entry used
 * by the other delete-icon object.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import androidx.compose.ui.graphics.painter.Painter
object TicketStatusUIItemInfoTransferPendingToDeleteIcon : @Composable () -> Painter {
    @Composable
    override fun invoke(): Painter {
        return Icons.delete
    }
}
