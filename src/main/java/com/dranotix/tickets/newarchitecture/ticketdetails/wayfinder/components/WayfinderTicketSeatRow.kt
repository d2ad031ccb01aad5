/*
 * Shows a ticket's section, row and seat as up to three label-over-value columns in one full-width
 * row, in the colour the caller passes in. Each column is built by the private TicketInfoColumn
 * helper and appears only when its value is non-null. The row's spacing and each column's own
 * alignment together decide where a column sits. The preview wraps the row in the SDK theme on a
 * padded white background.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Displays the ticket's section, row and seat, each as a label above its value,
 * spread across a single full-width row.
 */

@Composable
fun WayfinderTicketSeatRow(
    ticketUIItem: TicketUIItem,
    color: Color
) {
    // SpaceBetween places the columns by how many are shown: with three, section sits at the
    // start, row in the middle and seat at the end. With two, they go to the two edges. A single
    // column sits at the start. Bottom alignment keeps the columns' lower edges level if one grows
    // taller.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom,
    ) {
        // Only null is filtered here, so an empty section still draws its label above a blank
        // value.
        if (ticketUIItem.section != null) {
            TicketInfoColumn(
                alignment = Alignment.Start,
                label = stringResource(R.string.tickets_ticket_details_section),
                value = ticketUIItem.section,
                color = color,
            )
        }
        if (ticketUIItem.row != null) {
            // CenterHorizontally lines up the label and value with each other when they differ in
            // width.
            TicketInfoColumn(
                alignment = Alignment.CenterHorizontally,
                label = stringResource(R.string.tickets_ticket_details_row),
                value = ticketUIItem.row,
                color = color,
            )
        }
        if (ticketUIItem.seat != null) {
            TicketInfoColumn(
                alignment = Alignment.End,
                label = stringResource(R.string.tickets_ticket_details_seat),
                value = ticketUIItem.seat,
                color = color,
            )
        }
    }
}

/**
 * Renders the row with DarkGray text inside the theme, on white with 16 dp padding.
 */
@Preview
@Composable
fun WayfinderTicketSeatRowPreview(
    ticketUIItem: TicketUIItem,
) {
    TicketsSDKTheme {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp)
        ) {
            WayfinderTicketSeatRow(ticketUIItem, Color.DarkGray)
        }
    }
}

@Composable
private fun TicketInfoColumn(
    alignment: Alignment.Horizontal,
    label: String,
    value: String,
    color: Color,
) {
    // The horizontal alignment passed in matches the column's place in the row, so the seat's
    // label and value both hug the right edge.
    Column(
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = alignment,
    ) {
        // fontSize and lineHeight replace the theme style's values, while its other attributes
        // still apply. The label is 12/18 sp and the value is 22/24 sp.
        Text(
            text = label,
            style = TicketsSDKTheme.typography.headingSmall,
            color = color,
            fontSize = 12.sp,
            lineHeight = 18.sp,
        )
        Text(
            text = value,
            style = TicketsSDKTheme.typography.headingSmall,
            color = color,
            fontSize = 22.sp,
            lineHeight = 24.sp,
        )
    }
}
