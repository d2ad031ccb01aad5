/*
 * Supplies the edit painter from Icons as a singleton that can be passed wherever a composable
 * lambda returning a Painter is expected.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import androidx.compose.ui.graphics.painter.Painter
object TicketStatusUIItemInfoAssignActionIcon : @Composable () -> Painter {
    @Composable
    override fun invoke(): Painter {
        return Icons.edit
    }
}
