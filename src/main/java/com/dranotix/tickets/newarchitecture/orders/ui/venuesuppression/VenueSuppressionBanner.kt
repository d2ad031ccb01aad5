/*
 * Shows an info-coloured banner on the orders screen with an icon, a title, a description and a
 * full-width button. All text comes from string resources, and the optional appName is formatted
 * into the title and the button label. The banner keeps no state. Its only behaviour is the button
 * click, which passes deepLinkUrl to the caller's onGoToPartnerAppClicked when it is non-null. Two
 * previews render the variants with and without an app name.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.venuesuppression

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.core.ui.sdk.forceLight
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Preview of the variant with an app name, so the button uses the formatted label.
 */
@Preview
@Composable
fun PreviewVenueSuppressionBanner() {
    TicketsSDKTheme {
        Column(
            modifier = Modifier.padding(TicketsSDKTheme.spacings.xxsmall),
            verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium)
        ) {
            VenueSuppressionBanner(
                deepLinkUrl = "",
                appName = "Sample Venue App",
                onGoToPartnerAppClicked = {}
            )
        }
    }
}

/**
 * Preview with a null appName, which shows the fallback button label and a title formatted with an
 * empty string.
 */
@Preview
@Composable
fun PreviewVenueSuppressionBannerFallback() {
    TicketsSDKTheme {
        Column(
            modifier = Modifier.padding(TicketsSDKTheme.spacings.xxsmall),
            verticalArrangement = Arrangement.spacedBy(TicketsSDKTheme.spacings.medium)
        ) {
            VenueSuppressionBanner(
                deepLinkUrl = "",
                appName = null,
                onGoToPartnerAppClicked = {}
            )
        }
    }
}

/**
 * A null deepLinkUrl leaves the button visible and enabled, but clicking it does nothing. A null
 * appName changes both the title argument and which button string is used.
 */
@Composable
fun VenueSuppressionBanner(
    deepLinkUrl: String?,
    appName: String?,
    onGoToPartnerAppClicked: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .background(
                TicketsSDKTheme.colors.info, RectangleShape
            )
            .padding(TicketsSDKTheme.spacings.medium)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is decorative (contentDescription is null), so screen readers skip it. Its
            // 24dp size is repeated in the description indent below, so the two values must change
            // together.
            Image(
                painter = Icons.getMobileTicket(),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = TicketsSDKTheme.spacings.small)
                    .size(24.dp),
                colorFilter = ColorFilter.tint(TicketsSDKTheme.colors.onPrimary)
            )
            // A null appName is passed as "" rather than left out, because the title string
            // resource always takes one format argument.
            Text(
                text = stringResource(R.string.orders_screen_suppression_title, appName ?: ""),
                color = TicketsSDKTheme.colors.onInfo,
                style = TicketsSDKTheme.typography.labelMedium
            )
        }
        Spacer(Modifier.height(TicketsSDKTheme.spacings.xxsmall))
        // Indent the description so it lines up with the title next to the 24dp icon
        Column(
            modifier = Modifier
                .padding(start = TicketsSDKTheme.spacings.small + 24.dp)
        ) {
            Text(
                text = stringResource(R.string.orders_screen_suppression_description),
                color = TicketsSDKTheme.colors.onInfo,
                style = TicketsSDKTheme.typography.labelSmall
            )
        }
        Spacer(Modifier.height(TicketsSDKTheme.spacings.small))
        // The callback only receives the URL after the null check, so callers never get a null
        // string.
        TextButton(
            onClick = { deepLinkUrl?.let { onGoToPartnerAppClicked.invoke(it) } },
            modifier = Modifier
                .fillMaxWidth(1f),
            shape = RectangleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = TicketsSDKTheme.colors.forceLight().surface,
                contentColor = TicketsSDKTheme.colors.forceLight().onSurface
            )
        ) {
            // Text returns Unit, which is never null, so the elvis branch runs only when appName
            // itself is null. That keeps exactly one label inside the button.
            appName?.let {
                Text(
                    text = stringResource(R.string.orders_screen_suppression_button_text, it)
                )
            } ?: Text(
                text = stringResource(R.string.orders_screen_suppression_button_text_fallback)
            )
        }
    }
}
