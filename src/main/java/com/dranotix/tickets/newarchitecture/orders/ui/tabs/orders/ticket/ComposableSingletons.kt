/*
 * Keeps one shared composable lambda that draws ScannedStatusPill with no arguments.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    internal val scannedStatusPill: @Composable () -> Unit = {
        ScannedStatusPill()
    }
}
