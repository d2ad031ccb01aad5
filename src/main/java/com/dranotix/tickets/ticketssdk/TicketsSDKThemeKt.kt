/*
 * Wraps composable content in TMSDKTheme, choosing a light or dark client color scheme and running
 * the content inside the SDK's own Koin context.
 */
package com.dranotix.tickets.ticketssdk

import androidx.compose.runtime.Composable

import com.dranotix.core.ui.sdk.TMSDKTheme
import com.dranotix.core.ui.sdk.colors.darkClientColorScheme
import com.dranotix.core.ui.sdk.colors.lightClientColorScheme
import com.dranotix.tickets.di.TicketsSdkKoinContext

import androidx.compose.foundation.isSystemInDarkTheme

import androidx.compose.ui.graphics.Color

import org.koin.compose.KoinIsolatedContext

import locals.LocalIsDefaultColorScheme

/**
 * Fixed default schemes, built once and reused whenever no client primary color is in use.
 */
private val DEFAULT_LIGHT_COLORS = lightClientColorScheme(primary = Color(0xFF024DDF))
private val DEFAULT_DARK_COLORS = darkClientColorScheme(primary = Color(0xFF024DDF))

/**
 * A provided LocalIsDefaultColorScheme value decides the choice; only when it is null does the
 * code check whether the client primary is Color.Unspecified. Example: local null, primary
 * Unspecified and dark theme give DEFAULT_DARK_COLORS.
 */
@Composable
internal fun TicketsSDKTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    // When the scheme is not the default, the primary comes from TicketsSDKSingleton.getClientColors(),
    // and a new scheme is built on each recomposition.
    val isDefaultColorScheme = LocalIsDefaultColorScheme.current
        ?: (TicketsSDKSingleton.getClientColors().primary == Color.Unspecified)

    // KoinIsolatedContext makes injections in the content resolve from
    // TicketsSdkKoinContext.koinApp instead of the host app's global Koin.
    TMSDKTheme(
        clientColors = if (darkTheme) {
            if (isDefaultColorScheme) {
                DEFAULT_DARK_COLORS
            } else {
                darkClientColorScheme(
                    primary = TicketsSDKSingleton.getClientColors().primary
                )
            }
        } else {
            if (isDefaultColorScheme) {
                DEFAULT_LIGHT_COLORS
            } else {
                lightClientColorScheme(
                    primary = TicketsSDKSingleton.getClientColors().primary
                )
            }
        },
        content = {
            KoinIsolatedContext(TicketsSdkKoinContext.koinApp, content)
        }
    )
}
