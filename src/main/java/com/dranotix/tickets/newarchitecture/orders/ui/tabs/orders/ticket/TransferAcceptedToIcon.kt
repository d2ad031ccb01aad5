/*
 * Exposes a painter as a singleton composable function, invoked as TransferAcceptedToIcon() inside
 * a composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import androidx.compose.ui.graphics.painter.Painter
/**
 * Implementing the function type lets this object fill any parameter typed as a composable painter
 * lambda.
 */
internal object TransferAcceptedToIcon : @Composable () -> Painter {
    @Composable
    override fun invoke(): Painter {
        return Icons.transfer
    }
}
