/*
 * Exposes a painter as a singleton composable function, invoked as UpsDelayedErrorIcon() inside a
 * composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import androidx.compose.ui.graphics.painter.Painter
/**
 * Implementing the function type lets this object be used wherever a composable painter lambda is
 * expected.
 */
internal object UpsDelayedErrorIcon : @Composable () -> Painter {
    @Composable
    override fun invoke(): Painter {
        return Icons.error
    }
}
