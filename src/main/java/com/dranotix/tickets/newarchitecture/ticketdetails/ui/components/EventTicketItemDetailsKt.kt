/*
 * Renders the expandable details area of a single event ticket card, switching its content on the
 * selected tab. On the tickets tab it stacks an optional level row, the section/row/seat block and
 * an optional entry-gate portal. On any other tab it shows one line with the voucher's added
 * value. Two previews drive the composable once for each tab.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.domain.models.TicketTabs
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.VoucherUI
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme
import java.text.DecimalFormat

/**
 * Callers pass a null voucherUI on the tickets tab. On other tabs a null voucher yields an empty
 * symbol and amount instead of failing.
 */
@Composable
internal fun EventTicketItemDetails(
    selectedTab: TicketTabs,
    voucherUI: VoucherUI? = null,
    ticketUIItem: TicketUIItem,
    onWayFindingClick: () -> Unit
) {
    // Full-width surface with square corners, so the area joins the card edges above it without
    // rounded gaps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                TicketsSDKTheme.colors.surfaceContainerVariant,
                RectangleShape
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The divider is inset by the medium spacing on both sides and pushed down by xlarge. It
        // is drawn on every tab.
        Divider(
            modifier = Modifier
                .padding(horizontal = TicketsSDKTheme.spacings.medium)
                .padding(top = TicketsSDKTheme.spacings.xlarge),
            color = TicketsSDKTheme.colors.outline,
        )

        // Only the Tickets tab takes this branch; every other TicketTabs value falls through to
        // the voucher text.
        if (selectedTab == TicketTabs.Tickets) {
            val venueDetails = ticketUIItem.venueDetails

            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = TicketsSDKTheme.spacings.small)
            )
            // The level row needs both the display flag and non-null venue details. If either is
            // missing, the row and its xsmall spacer are skipped together.
            if (ticketUIItem.shouldShowLevelInfo && venueDetails != null) {
                EventTicketItemLevel(venueDetails, false)
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = TicketsSDKTheme.spacings.xsmall)
                )
            }
            EventTicketItemSectionRowSeat(ticketUIItem)

            // The portal appears only when an entry gate string is present. An empty gate hides
            // the whole wayfinding entry, including its click target.
            if (ticketUIItem.wayfinding.entryGate.isNotEmpty()) {
                EventTicketItemPortal(
                    wayfinding = ticketUIItem.wayfinding,
                    onWayFindingClick = onWayFindingClick,
                    modifier = Modifier
                        .padding(TicketsSDKTheme.spacings.medium)
                        .fillMaxWidth()
                )
            }

        } else {
            // Amounts that don't parse as a number are shown as an empty string
            val formattedAmount = (voucherUI?.amount ?: "").toDoubleOrNull()
                ?.let { DecimalFormat("0.00").format(it) } ?: ""
            // A formatted amount of "12.50" with symbol "$" fills both placeholders of the
            // added-value string resource.
            Text(
                modifier = Modifier
                    .padding(
                        horizontal = TicketsSDKTheme.spacings.medium,
                        vertical = TicketsSDKTheme.spacings.small
                    ),
                text = stringResource(
                    R.string.tickets_vouchers_added_value,
                    voucherUI?.symbol ?: "",
                    formattedAmount
                ),
                color = TicketsSDKTheme.colors.onSurface,
                style = TicketsSDKTheme.typography.headingSmall
            )
        }
    }
}

@Preview
@Composable
fun EventTicketItemDetailsPreview(ticket: TicketUI) {
    // first() throws on an empty list, so this preview needs a ticket with at least one item, and
    // that item needs at least one voucher.
    val item = ticket.ticketUIItems.first()
    TicketsSDKTheme {
        EventTicketItemDetails(
            selectedTab = TicketTabs.Tickets,
            voucherUI = item.vouchers.first(),
            ticketUIItem = item,
            onWayFindingClick = {}
        )
    }
}

@Preview
@Composable
fun EventTicketItemDetailsVoucherPreview(voucher: TicketUI) {
    // Uses the same first item and voucher as the tickets preview, so only the tab changes the
    // rendered branch.
    val item = voucher.ticketUIItems.first()
    TicketsSDKTheme {
        EventTicketItemDetails(
            selectedTab = TicketTabs.Vouchers,
            voucherUI = item.vouchers.first(),
            ticketUIItem = item,
            onWayFindingClick = {}
        )
    }
}
