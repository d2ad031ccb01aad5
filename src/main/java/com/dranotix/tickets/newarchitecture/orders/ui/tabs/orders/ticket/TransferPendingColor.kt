/*
 * Resolves a theme color through ThemeColorHelper and wraps it as a Compose Color, as a singleton
 * that fits composable color lambda parameters.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import themecolor.ThemeColorHelper

internal object TransferPendingColor : @Composable () -> Color {
    @Composable
    override fun invoke(): Color {
        // Shared theme color lookup; returns the packed color value.
        return Color(ThemeColorHelper.themeColor(TicketsSDKTheme, currentComposer, 6, currentComposer, 0).toULong())
    }
}
