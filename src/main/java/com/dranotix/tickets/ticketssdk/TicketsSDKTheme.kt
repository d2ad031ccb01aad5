/*
 * Exposes the colors, spacings and typography of the enclosing TMSDKTheme under the
 * TicketsSDKTheme name; each getter is @Composable because it reads composition-scoped theme
 * values.
 */
package com.dranotix.tickets.ticketssdk

import androidx.compose.runtime.Composable

import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.core.ui.sdk.colors.TMSDKColors
import com.dranotix.core.ui.sdk.spacings.TMSDKSpacings
import com.dranotix.core.ui.sdk.typography.TMSDKTypography

object TicketsSDKTheme {
    val colors: TMSDKColors
        @Composable
        get() = TMSDKTheme.colors

    val spacings: TMSDKSpacings
        @Composable
        get() = TMSDKTheme.spacings

    val typography: TMSDKTypography
        @Composable
        get() = TMSDKTheme.typography
}
