/*
 * Exposes a painter as a singleton composable function, invoked as TransferAcceptedIcon() inside a
 * composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import androidx.compose.ui.graphics.painter.Painter
/**
 * Returns the same Icons.transfer painter as the other transfer icon objects; only the type
 * differs.
 */
internal object TransferAcceptedIcon : @Composable () -> Painter {
    @Composable
    override fun invoke(): Painter {
        return Icons.transfer
    }
}
