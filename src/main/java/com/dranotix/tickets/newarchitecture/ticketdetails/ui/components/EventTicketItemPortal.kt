/*
 * Draws a ticket's wayfinding tile: an optional VIP banner stacked above an entry-gate row, with
 * colors taken from the wayfinding's background color or, when that is null, from theme colors. A
 * non-null background color also makes the whole column clickable and adds a trailing arrow icon,
 * while a null one leaves the tile inert and arrowless. The gate text starts in a heading style
 * and switches to a smaller title style once a layout pass reports it wrapping. Two previews
 * render the first ticket item's wayfinding both as given and with its VIP text cleared.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.core.ui.sdk.forceMode
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.util.isDark
import com.dranotix.tickets.newarchitecture.util.isNearWhite
import com.dranotix.tickets.newarchitecture.util.toOverlayAlpha
import com.dranotix.tickets.newarchitecture.util.toShouldForceDarkMode
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * The banner shows at most this many characters of the VIP text, while its accessibility
 * description keeps the full string.
 */
private const val MAX_VIP_TEXT = 20

@Composable
fun EventTicketItemPortal(
    wayfinding: TicketUIItem.Wayfinding,
    onWayFindingClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Text contrasts with the custom fill, white on dark colors and black on light ones; without a
    // custom fill it uses the theme's surfaceVariant, which pairs with the onSurface fill chosen
    // next.
    val textColor = if (wayfinding.backgroundColor != null) {
        if (wayfinding.backgroundColor.isDark) {
            Color.White
        } else {
            Color.Black
        }
    } else {
        TicketsSDKTheme.colors.surfaceVariant
    }

    val surfaceColor = if (wayfinding.backgroundColor != null) {
        wayfinding.backgroundColor
    } else {
        TicketsSDKTheme.colors.onSurface
    }

    // In a dark system theme every tile gets a 30% white outline; in a light theme only near-white
    // fills get a 20% onSurface outline, and all other fills get none.
    val borderColor = if (isSystemInDarkTheme()) {
        Color.White.copy(alpha = 0.3f)
    } else {
        if (surfaceColor.isNearWhite) {
            TicketsSDKTheme.colors.onSurface.copy(alpha = 0.2f)
        } else {
            Color.Transparent
        }
    }

    Column(
        modifier = modifier
            .background(color = surfaceColor)
            .border(width = 1.dp, color = borderColor)
            .then(
                if (wayfinding.backgroundColor != null) {
                    // Only tiles with a custom fill respond to taps, and they show no ripple
                    // because indication is null; the interaction source is remembered so it
                    // persists across recompositions.
                    Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onWayFindingClick,
                    )
                } else {
                    Modifier
                },
            ),
    ) {
        if (wayfinding.vipText.isNotBlank()) {
            // The banner tints the tile with the theme surface color, forced into dark or light
            // mode according to the fill and made translucent by an alpha derived from that same
            // fill.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        forceMode(
                            TicketsSDKTheme.colors,
                            surfaceColor.toShouldForceDarkMode(),
                        ).surface.copy(alpha = surfaceColor.toOverlayAlpha()),
                    )
                    .padding(vertical = 4.dp)
                    .semantics {
                        contentDescription = wayfinding.vipText
                    },
                contentAlignment = Alignment.Center,
            ) {
                // Example: a 25-character vipText displays its first 20 characters on a single
                // line.
                Text(
                    text = wayfinding.vipText.take(MAX_VIP_TEXT),
                    color = textColor,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = TicketsSDKTheme.typography.labelSmall,
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(TicketsSDKTheme.spacings.small)
                .semantics {
                    contentDescription = wayfinding.entryGate
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Switches to the smaller style once the gate text wraps onto more than one line
            var isExpanded by remember { mutableStateOf(value = false) }

            // Setting isExpanded to true restyles the text and triggers another layout, where
            // maxLines caps the wrap at 3. Nothing sets the flag back to false, so this Row keeps
            // the smaller style while it stays composed. The 0.8 weight with fill false lets the
            // text take up to that share of the row without forcing it to stretch.
            Text(
                text = wayfinding.entryGate.uppercase(),
                color = textColor,
                textAlign = TextAlign.Center,
                style =
                    if (isExpanded) {
                        TicketsSDKTheme.typography.titleSmall.copy(lineHeight = 18.sp)
                    } else {
                        TicketsSDKTheme.typography.headingSmall
                    },
                maxLines = 3,
                onTextLayout = { result ->
                    if (result.lineCount > 1) {
                        isExpanded = true
                    }
                },
                modifier = Modifier.weight(0.8f, fill = false),
            )

            // The arrow appears under the same condition as the click handler, so it marks exactly
            // the tiles that can be tapped.
            if (wayfinding.backgroundColor != null) {
                Icon(
                    painter = painterResource(id = R.drawable.portal_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(0.2f, fill = false),
                    tint = textColor,
                )
            }
        }
    }
}

@Composable
@Preview
fun EventTicketItemPortalDarkPreview(ticket: TicketUI) {
    // first() throws if the ticket has no items.
    val wayFinding = ticket.ticketUIItems.first()
    TicketsSDKTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The first tile keeps the VIP banner; the second clears vipText, which makes the
            // blank check skip the banner.
            EventTicketItemPortal(
                wayfinding = wayFinding.wayfinding,
                onWayFindingClick = {},
            )
            EventTicketItemPortal(
                wayfinding = wayFinding.wayfinding.copy(
                    vipText = "",
                ),
                onWayFindingClick = {},
            )
        }
    }
}

/**
 * Renders the same pair of tiles as the dark preview, with and without the banner, under the
 * default TicketsSDKTheme.
 */
@Composable
@Preview
fun EventTicketItemPortalLightPreview(ticket: TicketUI) {
    val wayFinding = ticket.ticketUIItems.first()
    TicketsSDKTheme {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            EventTicketItemPortal(
                wayfinding = wayFinding.wayfinding,
                onWayFindingClick = {},
            )
            EventTicketItemPortal(
                wayfinding = wayFinding.wayfinding.copy(
                    vipText = "",
                ),
                onWayFindingClick = {},
            )
        }
    }
}
