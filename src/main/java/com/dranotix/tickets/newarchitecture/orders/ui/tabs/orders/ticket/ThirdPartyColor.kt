/*
 * Resolves a theme color through ThemeColorHelper and returns it as a Compose Color, as a
 * singleton that stands in for a composable color lambda.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import themecolor.ThemeColorHelper

internal object ThirdPartyColor : @Composable () -> Color {
    /**
     * The lookup passes currentComposer, so this can only run during composition; calling it
     * elsewhere is not possible.
     */
    @Composable
    override fun invoke(): Color {
        // Shared theme color lookup; returns the packed color value.
        return Color(ThemeColorHelper.themeColor(TicketsSDKTheme, currentComposer, 6, currentComposer, 0).toULong())
    }
}
