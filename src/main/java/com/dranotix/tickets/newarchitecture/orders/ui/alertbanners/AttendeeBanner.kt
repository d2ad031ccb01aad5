/*
 * Draws a fixed notice strip on the warning background, with a transfer icon followed by a
 * localized message about separate tickets. It reads no order data, so callers can only adjust its
 * modifier for placement and size. Every color, spacing and text style comes from TicketsSDKTheme.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.alertbanners

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
internal fun AttendeeBanner(
    modifier: Modifier = Modifier
) {
    // The background is applied before the padding, so the warning color also fills the padded
    // area. Top alignment keeps the icon level with the first line of text when the message wraps.
    Row(
        modifier = modifier
            .background(TicketsSDKTheme.colors.warning)
            .padding(TicketsSDKTheme.spacings.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The null contentDescription makes accessibility services skip the icon, so the text
        // below carries the whole meaning.
        Icon(
            modifier = Modifier
                .padding(end = TicketsSDKTheme.spacings.xsmall),
            painter = Icons.getTransfer(),
            contentDescription = null
        )
        Text(
            text = stringResource(R.string.orders_screen_venue_separate_tickets_notice),
            color = TicketsSDKTheme.colors.onWarning,
            style = TicketsSDKTheme.typography.bodySmall,
        )
    }
}

/**
 * The preview wraps the banner in TicketsSDKTheme, so the theme values it reads are supplied when
 * it is rendered.
 */
@Preview
@Composable
internal fun PreviewAttendeeBanner() = TicketsSDKTheme {
    AttendeeBanner()
}
