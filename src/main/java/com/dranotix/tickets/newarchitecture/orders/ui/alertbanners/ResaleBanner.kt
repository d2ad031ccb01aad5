/*
 * Draws an info-colored resale banner with an icon and title on one row and a description beneath.
 * Colors, spacings and typography come from TicketsSDKTheme, and the previews wrap the banner in
 * that theme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 *  File Description:
 *   The resale banner compose ui
 */
@Composable
fun ResaleBanner(modifier: Modifier = Modifier) {

    // Sets both the icon's size and part of the description's indent, so changing it moves both
    // together and keeps the description aligned.
    val iconSize = 24.dp

    // The caller's modifier comes first, then background, then padding, so the padding falls
    // inside the colored area.
    Column(
        modifier = modifier
            .background(TicketsSDKTheme.colors.info)
            .padding(TicketsSDKTheme.spacings.medium)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null content description marks the icon as decorative for accessibility. The
            // onInfo tint matches the text color.
            Image(
                Icons.getInfo(),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(end = TicketsSDKTheme.spacings.small)
                    .size(iconSize),
                colorFilter = ColorFilter.tint(TicketsSDKTheme.colors.onInfo)
            )
            Text(
                text = stringResource(id = R.string.orders_screen_banner_resale_title),
                color = TicketsSDKTheme.colors.onInfo,
                style = TicketsSDKTheme.typography.headingSmall
            )
        }
        // Leaves a small gap between the title row and the description.
        Spacer(modifier = Modifier.height(TicketsSDKTheme.spacings.xxsmall))
        // Indent the description so it lines up with the title next to the icon
        Column(
            modifier = Modifier.padding(start = TicketsSDKTheme.spacings.small + iconSize)
        ) {
            Text(
                text = stringResource(id = R.string.orders_screen_banner_resale_description),
                color = TicketsSDKTheme.colors.onInfo,
                style = TicketsSDKTheme.typography.bodySmall
            )
        }
    }
}

/**
 * Renders the banner with default arguments, so it only takes the theme's colors and spacing.
 */
@Preview
@Composable
fun ResaleBannerPreview() {
    TicketsSDKTheme {
        ResaleBanner()
    }
}

@Preview
@Composable
private fun ResaleBannerDarkModePreview() {
    TicketsSDKTheme {
        ResaleBanner()
    }
}
