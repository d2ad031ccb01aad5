/*
 * Draws one ticket as a card in the orders list. The card has a header row with the title and, for
 * scanned tickets, a "scanned" pill, then a divider, an info section, and a status section that
 * appears only when the ticket has a status. TicketListItem passes onActionClick straight to the
 * status section, so the intents it raises reach the caller unchanged. The optional onRefresh
 * callback gets the card's measured height, and the previews build one sample ticket that
 * exercises every section.
 */
package com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.info.TicketListItemInfoSection
import com.dranotix.tickets.newarchitecture.orders.ui.tabs.orders.ticket.status.TicketListItemStatusSection
import com.dranotix.tickets.newarchitecture.orders.ui.viewmodel.OrdersViewModel
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Every section reads its colours, spacing and type styles from TicketsSDKTheme, so callers must
 * wrap the item in TicketsSDKTheme, as the previews do.
 */
@Composable
internal fun TicketListItem(
    ticket: TicketUIItem,
    onActionClick: (OrdersViewModel.Intent) -> Unit,
    modifier: Modifier = Modifier,
    onRefresh: ((Int) -> Unit)? = null,
) {
    // onSizeChanged reports the height in pixels, not dp, and only when the laid-out size changes.
    // When onRefresh is null the safe call skips it, so sizing costs the caller nothing.
    Column(
        modifier = modifier
            .background(color = TicketsSDKTheme.colors.surfaceContainer)
            // Reports the measured height of the item
            .onSizeChanged { onRefresh?.invoke(it.height) },
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = TicketsSDKTheme.spacings.medium,
                vertical = TicketsSDKTheme.spacings.small
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = ticket.title,
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.labelMedium
            )

            // The pill and its spacer exist only for scanned tickets, so an unscanned header holds
            // just the title at the start of the row.
            if (ticket.isScanned) {
                // The weighted spacer takes all width the title leaves free, which pushes the pill
                // to the row's end edge.
                Spacer(Modifier.weight(1f))
                ScannedStatusPill()
            }
        }

        // The 2dp divider uses the surface colour against the card's surfaceContainer background,
        // so it reads as a gap between header and body.
        HorizontalDivider(
            thickness = 2.dp,
            color = TicketsSDKTheme.colors.surface
        )

        TicketListItemInfoSection(
            ticketInfo = ticket.info,
            modifier = Modifier
                .padding(TicketsSDKTheme.spacings.medium)
        )

        // A null status leaves out the whole status section, and the card then ends after the info
        // section.
        ticket.status?.let { status ->
            TicketListItemStatusSection(
                status = status,
                onActionClick = onActionClick,
                modifier = Modifier.padding(2.dp)
            )
        }
    }
}

/**
 * The border and the background share one corner shape, so the outline and the fill line up. The
 * padding comes last in the chain, so it insets the icon and text inside both.
 */
@Composable
private fun ScannedStatusPill() {
    Row(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = TicketsSDKTheme.colors.surfaceContainer,
                shape = RoundedCornerShape(SCANNED_STATUS_TEXT_CORNER)
            )
            .background(
                color = TicketsSDKTheme.colors.surface,
                shape = RoundedCornerShape(SCANNED_STATUS_TEXT_CORNER)
            )
            .padding(
                horizontal = TicketsSDKTheme.spacings.xsmall,
                vertical = TicketsSDKTheme.spacings.xxsmall
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, with a null contentDescription, so accessibility services
        // announce only the label text.
        Image(
            painter = painterResource(R.drawable.selected),
            contentDescription = null,
            modifier = Modifier.padding(end = TicketsSDKTheme.spacings.xxsmall)
        )
        Text(
            stringResource(R.string.orders_screen_ticket_item_scanned_status_text),
            color =
                if (isSystemInDarkTheme()) {
                    TicketsSDKTheme.colors.onSurface
                } else {
                    TicketsSDKTheme.colors.success
                },
            style = TicketsSDKTheme.typography.bodySmall
        )
    }
}

@Preview()
@Composable
private fun TicketListItemPreview() {
    // The sample sets isScanned and a TransferPendingTo status, so the preview shows the pill and
    // the status section as well. linkedMapOf keeps the labels in the order written: Type,
    // Section, Row, Seat.
    val item = TicketUIItem(
        id = "preview-ticket-list-item",
        title = "SEC 120, ROW 1, SEAT 3",
        info = TicketUIItemInfo.LabelledList(
            linkedMapOf(
                "Type" to "Standard Ticket",
                "Section" to "120",
                "Row" to "1",
                "Seat" to "3"
            )
        ),
        status = TicketStatusUIItemInfo.TransferPendingTo(
            "test@mail.example", "1"
        ),
        isScanned = true,
    )
    TicketsSDKTheme {
        TicketListItem(
            ticket = item,
            onActionClick = {}
        )
    }
}

@Preview()
@Composable
private fun TicketListItemDarkModePreview() {
    // This preview builds the same ticket data as the first preview.
    val item = TicketUIItem(
        id = "preview-ticket-list-item",
        title = "SEC 120, ROW 1, SEAT 3",
        info = TicketUIItemInfo.LabelledList(
            linkedMapOf(
                "Type" to "Standard Ticket",
                "Section" to "120",
                "Row" to "1",
                "Seat" to "3"
            )
        ),
        status = TicketStatusUIItemInfo.TransferPendingTo(
            "test@mail.example", "1"
        ),
        isScanned = true
    )
    TicketsSDKTheme {
        TicketListItem(
            ticket = item,
            onActionClick = {}
        )
    }
}

@Preview
@Composable
private fun ScannedStatusPillPreview() {
    TicketsSDKTheme {
        // The pill is previewed on its own, inside the theme it needs for its colours and spacing.
        ScannedStatusPill()
    }
}

/**
 * This one radius serves both the pill's border and its background clip.
 */
private val SCANNED_STATUS_TEXT_CORNER = 15.dp
