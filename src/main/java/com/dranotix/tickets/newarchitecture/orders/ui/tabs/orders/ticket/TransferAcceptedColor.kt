/*
 * Turns a ThemeColorHelper theme color into a Compose Color, offered as a singleton usable
 * wherever a composable color lambda is accepted.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import themecolor.ThemeColorHelper

internal object TransferAcceptedColor : @Composable () -> Color {
    @Composable
    override fun invoke(): Color {
        // Shared theme color lookup; returns the packed color value.
        return Color(ThemeColorHelper.themeColor(TicketsSDKTheme, currentComposer, 6, currentComposer, 0).toULong())
    }
}
