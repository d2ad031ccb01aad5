/*
 * Singleton composable lambda returning the assign painter from Icons, usable as a value wherever
 * a painter provider is expected.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import androidx.compose.ui.graphics.painter.Painter
object TicketStatusUIItemInfoAssignStatusIcon : @Composable () -> Painter {
    @Composable
    override fun invoke(): Painter {
        return Icons.assign
    }
}
