/*
 * Renders a full-screen error state: a centered icon, title and subtitle on the theme surface
 * color, plus an optional action bar pinned to the bottom that reports taps through a callback.
 * Every size, color and text style is read from TicketsSDKTheme, so the screen must be composed
 * inside that theme. The two preview functions build the screen from string resources: one with no
 * action, for the 429 case, and one with a try-again action.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.error

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import java.util.Locale

/**
 * Callers pass text and a painter that are already resolved. A null primaryActionTitle removes the
 * action bar, and in that case onTryAgainClick can never be called.
 */
@Composable
fun GenericErrorScreen(
    title: String,
    subtitle: String,
    icon: Painter,
    primaryActionTitle: String?,
    onTryAgainClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Box lets the column and the action bar overlap. The column fills the box, and the bar is
    // drawn after it, so the bar sits on top of the column's lower part.
    Box(modifier = modifier) {
        // The background is applied before the padding, so the surface color also covers the
        // padded margin, and the content is inset by the huge spacing inside that color.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
                .background(TicketsSDKTheme.colors.surface, RectangleShape)
                .padding(TicketsSDKTheme.spacings.huge),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null contentDescription marks the icon as decorative for accessibility.
            // Color.Unspecified keeps the painter's own colors instead of tinting it with the
            // content color.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size(TicketsSDKTheme.spacings.colossal),
                tint = Color.Unspecified,
            )
            Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.huge))
            // The title is shown exactly as passed. The previews uppercase it with Locale.ROOT, so
            // the result does not depend on the device locale.
            Text(
                text = title,
                color = TicketsSDKTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = TicketsSDKTheme.typography.displayXSmall,
            )
            Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.small))
            Text(
                text = subtitle,
                color = TicketsSDKTheme.colors.onSurface,
                textAlign = TextAlign.Center,
                style = TicketsSDKTheme.typography.bodyMedium,
            )
        }
        // Full-width action bar pinned to the bottom, shown only when an action title is given
        if (primaryActionTitle != null) {
            // The padding comes before the background and clickable, so the outer margins stay
            // unpainted and do not respond to taps. Those margins are medium on start, top and
            // end, and large at the bottom. Only the inset bar that fills the remaining width is
            // clickable.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        start = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.medium,
                        end = TicketsSDKTheme.spacings.medium,
                        bottom = TicketsSDKTheme.spacings.large,
                    )
                    .fillMaxWidth(1.0f)
                    .background(TicketsSDKTheme.colors.primary, RectangleShape)
                    .clickable { onTryAgainClick() },
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The Row has no fixed height, so this vertical padding around the text sets the
                // bar's height.
                Text(
                    text = primaryActionTitle,
                    modifier = Modifier.padding(vertical = TicketsSDKTheme.spacings.small),
                    color = TicketsSDKTheme.colors.onPrimary,
                    style = TicketsSDKTheme.typography.titleMedium,
                )
            }
        }
    }
}

/**
 * Previews the 429 variant. primaryActionTitle is null, so only the icon and the text appear.
 */
@Composable
fun GenericErrorScreen429ErrorPreview() {
    TicketsSDKTheme {
        val title = stringResource(R.string.orders_screen_429_error_title).uppercase(Locale.ROOT)
        val subtitle = stringResource(R.string.orders_screen_429_error_subtitle)
        // The painter is chosen when the preview composes, based on the system dark-mode setting.
        val primaryActionIcon = if (isSystemInDarkTheme()) {
            Icons.getTickets()
        } else {
            Icons.getTicketsDark()
        }
        GenericErrorScreen(
            title = title,
            subtitle = subtitle,
            icon = primaryActionIcon,
            primaryActionTitle = null,
            onTryAgainClick = {},
        )
    }
}

/**
 * Previews the variant with an action. onTryAgainClick is an empty lambda, so tapping the bar does
 * nothing here.
 */
@Composable
fun GenericErrorScreenPreview() {
    TicketsSDKTheme {
        val title = stringResource(R.string.orders_screen_error_title).uppercase(Locale.ROOT)
        val subtitle = stringResource(R.string.orders_screen_error_subtitle)
        val primaryActionTitle = stringResource(R.string.orders_screen_error_try_again)
        val primaryActionIcon = if (isSystemInDarkTheme()) {
            Icons.getHelpDark()
        } else {
            Icons.getHelp()
        }
        GenericErrorScreen(
            title = title,
            subtitle = subtitle,
            icon = primaryActionIcon,
            primaryActionTitle = primaryActionTitle,
            onTryAgainClick = {},
        )
    }
}
