/*
 * Singleton composable lambda returning the error painter from Icons, for use wherever a
 * composable function producing a Painter is expected.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import androidx.compose.ui.graphics.painter.Painter
object TicketStatusUIItemInfoVoidedErrorIcon : @Composable () -> Painter {
    @Composable
    override fun invoke(): Painter {
        return Icons.error
    }
}
