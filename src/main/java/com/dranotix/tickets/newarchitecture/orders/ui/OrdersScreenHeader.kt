/*
 * Renders the header of an orders screen as a stateless Compose layout. It shows a full-width
 * event image with an optional surtitle label over its bottom edge, then a panel with the
 * uppercased title, a subtitle and a points row, and then, unless the event is sold out, a
 * full-width button. OrdersScreenHeader takes all its content as parameters and passes pieces down
 * to HeaderImageWithSurtitle, SubtitleRow and ViewTicketsButton. The only outward path is a tap on
 * the button, which calls onViewTicketsClick. Three previews draw the header with a white
 * background, a black background and a null surtitle.
 */
package com.dranotix.tickets.newarchitecture.orders.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.dranotix.core.ui.sdk.forceDark
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.theme.Icons
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The caller's modifier is applied only to the outer Box. When isSoldOut is true,
 * onViewTicketsClick and semanticsViewTickets go unused.
 */
@Composable
fun OrdersScreenHeader(
    imageUrl: String,
    surtitle: String?,
    title: String,
    subtitle: String,
    points: Int,
    isSoldOut: Boolean,
    modifier: Modifier = Modifier,
    onViewTicketsClick: () -> Unit,
    semanticsViewTickets : String
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The safe call lets a null surtitle through unchanged, so the overlay label is
            // skipped. Callers that already uppercase the text get the same result, since
            // uppercasing twice changes nothing.
            HeaderImageWithSurtitle(imageUrl = imageUrl, surtitle = surtitle?.uppercase())

            // This column paints the surface colour and indents by medium. The inner column then
            // paints surfaceContainer from forceDark() inside that indent and pads by the same
            // start, top and end values as the surtitle label. As a result the label's left edge
            // and text inset line up with the title panel below.
            Column(
                modifier = Modifier
                    .background(TicketsSDKTheme.colors.surface)
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
            ) {

                Column(
                    modifier = Modifier
                        .background(TicketsSDKTheme.colors.forceDark().surfaceContainer)
                        .padding(
                            start = TicketsSDKTheme.spacings.medium,
                            top = TicketsSDKTheme.spacings.xsmall,
                            end = TicketsSDKTheme.spacings.medium
                        )
                ) {
                    Text(
                        text = title.uppercase(),
                        style = TicketsSDKTheme.typography.displayXSmall,
                        color = TicketsSDKTheme.colors.forceDark().onSurface
                    )
                    SubtitleRow(subtitle = subtitle, points = points)
                }

                // Hiding the button here is the only effect isSoldOut has on the layout.
                if (!isSoldOut) {
                    ViewTicketsButton(onClick = onViewTicketsClick, semanticsText = semanticsViewTickets)
                }
            }
        }
    }
}

/**
 * ContentScale.FillWidth scales the image to the full width and takes its height from the aspect
 * ratio. One placeholder drawable stands in while the image loads and on error. A null
 * contentDescription marks the image as decorative.
 */
@Composable
private fun HeaderImageWithSurtitle(imageUrl: String, surtitle: String?) {
    Box {
        AsyncImage(
            model = imageUrl,
            placeholder = painterResource(R.drawable.tickets_placeholder_event_image),
            error = painterResource(R.drawable.tickets_placeholder_event_image),
            fallback = painterResource(R.drawable.tickets_placeholder_event_image),
            contentScale = ContentScale.FillWidth,
            contentDescription = null,
            modifier = Modifier.Companion.fillMaxWidth(),
        )

        // The label sits at BottomStart of the Box, so it overlaps the bottom of the image.
        // Modifier order matters here. The first padding moves the label in by medium, the
        // background covers only what remains, and the second padding insets the text inside that
        // background.
        surtitle?.let {
            Text(
                text = it,
                modifier = Modifier
                    .Companion
                    .align(Alignment.Companion.BottomStart)
                    .padding(horizontal = TicketsSDKTheme.spacings.medium)
                    .background(
                        TicketsSDKTheme.colors.forceDark().surfaceContainer
                    )
                    .padding(
                        start = TicketsSDKTheme.spacings.medium,
                        top = TicketsSDKTheme.spacings.xsmall,
                        end = TicketsSDKTheme.spacings.medium
                    ),
                style = TicketsSDKTheme.typography.labelMedium,
                color = TicketsSDKTheme.colors.forceDark().onSurface
            )
        }
    }
}

/**
 * The subtitle sits at the start of the row and the tinted icon and points at the end. The 2.dp
 * top padding keeps the row close to the title above it.
 */
@Composable
fun SubtitleRow(subtitle: String, points: Int) {
    Row(
        modifier = Modifier.Companion
            .padding(
                top = 2.dp,
                bottom = TicketsSDKTheme.spacings.medium
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.Companion.CenterVertically
    ) {
        Text(
            text = subtitle,
            style = TicketsSDKTheme.typography.bodySmall,
            color = TicketsSDKTheme.colors.forceDark().onSurface
        )

        // A weighted child gets only the width left after the unweighted children are measured,
        // which pushes the icon and points to the end of the row.
        Spacer(modifier = Modifier.Companion.weight(1f))

        // The end padding is applied after size(20.dp), so it is taken out of the 20.dp box. The
        // drawn image is narrower by xxsmall, which leaves a gap before the number.
        Image(
            painter = painterResource(id = R.drawable.pair),
            contentDescription = null,
            modifier = Modifier.Companion
                .size(20.dp)
                .padding(end = TicketsSDKTheme.spacings.xxsmall),
            colorFilter = ColorFilter.tint(TicketsSDKTheme.colors.forceDark().onSurface)
        )

        // The number is formatted through the amount_string resource, with points as its format
        // argument.
        Text(
            text = stringResource(R.string.amount_string, points),
            style = TicketsSDKTheme.typography.labelMedium,
            color = TicketsSDKTheme.colors.forceDark().onSurface
        )
    }
}

/**
 * The whole row is the tap target. clearAndSetSemantics drops the icon's and text's own semantics,
 * so accessibility services read only semanticsText for this button.
 */
@Composable
private fun ViewTicketsButton(semanticsText: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.Companion
            .background(TicketsSDKTheme.colors.primary)
            .fillMaxWidth()
            .clickable { onClick() }
            .clearAndSetSemantics {
                contentDescription = semanticsText
            },
        verticalAlignment = Alignment.Companion.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // The vertical small padding on both the icon and the text sets the button's height. No
        // fixed height is given.
        Icon(
            painter = Icons.getBarcode(),
            contentDescription = null,
            modifier = Modifier.Companion.padding(
                end = TicketsSDKTheme.spacings.xsmall,
                top = TicketsSDKTheme.spacings.small,
                bottom = TicketsSDKTheme.spacings.small
            ),
            tint = TicketsSDKTheme.colors.onPrimary
        )

        Text(
            text = stringResource(id = R.string.view_tickets_button_text),
            modifier = Modifier.Companion
                .padding(
                    top = TicketsSDKTheme.spacings.small,
                    bottom = TicketsSDKTheme.spacings.small
                ),
            style = TicketsSDKTheme.typography.headingSmall,
            color = TicketsSDKTheme.colors.onPrimary
        )
    }
}

/**
 * The previews differ only in backgroundColor and surtitle. The one named for dark mode changes
 * only the canvas colour behind the same TicketsSDKTheme call.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun OrdersScreenHeaderPreview() {
    TicketsSDKTheme {
        OrdersScreenHeader(
            imageUrl = "",
            surtitle = "February Concerts".uppercase(),
            title = "Sample Band - World Tour",
            subtitle = "Sat, Feb 14, 2026 5:30 PM",
            points = 100,
            isSoldOut = false,
            onViewTicketsClick = {},
            semanticsViewTickets = "View Tickets"
        )
    }
}

@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
fun OrdersScreenHeaderDarkModePreview() {
    TicketsSDKTheme {
        OrdersScreenHeader(
            imageUrl = "",
            surtitle = "February Concerts".uppercase(),
            title = "Sample Band - World Tour",
            subtitle = "Sat, Feb 14, 2026 5:30 PM",
            points = 100,
            isSoldOut = false,
            onViewTicketsClick = {},
            semanticsViewTickets = "View Tickets"
        )
    }
}

/**
 * A null surtitle exercises the path in HeaderImageWithSurtitle where no overlay label is drawn.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
fun OrdersScreenHeaderWithoutDatePreview() {
    TicketsSDKTheme {
        OrdersScreenHeader(
            imageUrl = "",
            surtitle = null,
            title = "Sample Band - World Tour",
            subtitle = "Sat, Feb 14, 2026 5:30 PM",
            points = 100,
            isSoldOut = false,
            onViewTicketsClick = {},
            semanticsViewTickets = "View Tickets"
        )
    }
}
