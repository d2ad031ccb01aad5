/*
 * Exposes a painter as a singleton composable function, invoked as ThirdPartyDelayedDeliveryIcon()
 * within a composition.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import androidx.compose.ui.graphics.painter.Painter
/**
 * As a function-type object it can be handed to any slot typed as a composable painter lambda.
 */
internal object ThirdPartyDelayedDeliveryIcon : @Composable () -> Painter {
    @Composable
    override fun invoke(): Painter {
        return Icons.delayedDelivery
    }
}
