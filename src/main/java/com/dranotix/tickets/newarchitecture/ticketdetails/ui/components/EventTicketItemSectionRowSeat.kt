/*
 * Shows a ticket item's section, row and seat as two Compose rows, labels above and values below.
 * Each shown cell gets weight 1f, so up to three cells split the width equally. Whether each cell
 * appears depends on its value being non-null and on the isGeneralAdmission and
 * isInternationalHostGA flags. A private helper builds one spoken description from the same
 * fields, and the outer Column puts it in place of the children's semantics. A preview wrapper
 * draws the first item of a TicketUI inside the SDK theme.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUI
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

@Composable
fun EventTicketItemSectionRowSeat(ticketUIItem: TicketUIItem) {
    val section = ticketUIItem.section
    val row = ticketUIItem.row
    val seat = ticketUIItem.seat
    // Built during composition because the helper reads its labels through stringResource, which
    // can only be called from a composable.
    val seatRowRenderingDescription = contentDescriptionForSectionRowSeatContainer(ticketUIItem)
    // The whole block is read out as one description instead of the single labels and values
    Column(
        modifier = Modifier.clearAndSetSemantics {
            contentDescription = seatRowRenderingDescription
        }
    ) {
        // Labels
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // International-host GA hides only the section label; the value row below still shows
            // the section whenever it is non-null, so such a ticket shows a section value with no
            // label above it.
            if (section != null && !ticketUIItem.isInternationalHostGA) {
                Text(
                    text = stringResource(R.string.tickets_ticket_details_section),
                    modifier = Modifier.weight(1f),
                    color = TicketsSDKTheme.colors.onSurfaceSecondary,
                    style = TicketsSDKTheme.typography.labelSmall.copy(
                        fontWeight = FontWeight.Medium,
                        lineHeight = 17.sp
                    )
                )
            }
            // Label and value rows use the same null checks for row and seat, so each label lines
            // up with its value; for general admission neither label is drawn.
            if (!ticketUIItem.isGeneralAdmission) {
                if (row != null) {
                    Text(
                        text = stringResource(R.string.tickets_ticket_details_row),
                        modifier = Modifier.weight(1f),
                        color = TicketsSDKTheme.colors.onSurfaceSecondary,
                        textAlign = TextAlign.Center,
                        style = TicketsSDKTheme.typography.labelSmall.copy(
                            fontWeight = FontWeight.Medium,
                            lineHeight = 17.sp
                        )
                    )
                }
                if (seat != null) {
                    Text(
                        text = stringResource(R.string.tickets_ticket_details_seat),
                        modifier = Modifier.weight(1f),
                        color = TicketsSDKTheme.colors.onSurfaceSecondary,
                        textAlign = TextAlign.End,
                        style = TicketsSDKTheme.typography.labelSmall.copy(
                            fontWeight = FontWeight.Medium,
                            lineHeight = 17.sp
                        )
                    )
                }
            }
        }
        // Values
        Row(
            modifier = if (ticketUIItem.wayfinding.entryGate.isNotEmpty()) {
                // With a non-empty entry gate the bottom padding is left off; with an empty one
                // the row gets 16dp of bottom padding as well.
                Modifier.padding(horizontal = 16.dp)
            } else {
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            },
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Top
        ) {
            if (section != null) {
                Text(
                    text = section,
                    modifier = Modifier.weight(1f),
                    color = TicketsSDKTheme.colors.onSurface,
                    style = TicketsSDKTheme.typography.displayXSmall.copy(lineHeight = 24.sp)
                )
            }
            if (!ticketUIItem.isGeneralAdmission) {
                if (row != null) {
                    Text(
                        text = row,
                        modifier = Modifier.weight(1f),
                        color = TicketsSDKTheme.colors.onSurface,
                        textAlign = TextAlign.Center,
                        style = TicketsSDKTheme.typography.displayXSmall.copy(lineHeight = 24.sp)
                    )
                }
                if (seat != null) {
                    Text(
                        text = seat,
                        modifier = Modifier.weight(1f),
                        color = TicketsSDKTheme.colors.onSurface,
                        textAlign = TextAlign.End,
                        style = TicketsSDKTheme.typography.displayXSmall.copy(lineHeight = 24.sp)
                    )
                }
            } else {
                // A general-admission ticket shows a row value only when it is also
                // international-host GA. For example, with isGeneralAdmission and
                // isInternationalHostGA both true, section "A" and row "5", the label row is empty
                // and the value row shows "A" and "5".
                if (ticketUIItem.isInternationalHostGA && row != null) {
                    Text(
                        text = row,
                        modifier = Modifier.weight(1f),
                        color = TicketsSDKTheme.colors.onSurface,
                        textAlign = TextAlign.Right,
                        style = TicketsSDKTheme.typography.displayXSmall.copy(lineHeight = 24.sp)
                    )
                }
            }
        }
    }
}

@Composable
fun EventTicketItemSectionRowSeatPreview(ticket: TicketUI) {
    // first() throws NoSuchElementException when ticketUIItems is empty, so the preview needs at
    // least one item.
    val item = ticket.ticketUIItems.first()
    TicketsSDKTheme {
        Column {
            EventTicketItemSectionRowSeat(item)
        }
    }
}

/**
 * Joins the localized labels with their values using commas and full stops, with no space after a
 * comma. For section "101", row "F" and seat "12" on a non-GA ticket, the result is the section
 * label, " 101,", the row label, " F,", the seat label and " 12.".
 */
@Composable
private fun contentDescriptionForSectionRowSeatContainer(item: TicketUIItem): String {
    val newContentDescription = StringBuilder()
    if (item.section != null) {
        newContentDescription.append(stringResource(R.string.tickets_ticket_details_section) + " " + item.section)
        newContentDescription.append(",")
    }
    // When the seat is null the text ends on the row's comma, and when row and seat are both null
    // it ends on the section's comma.
    if (!item.isGeneralAdmission) {
        if (item.row != null) {
            newContentDescription.append(stringResource(R.string.tickets_ticket_details_row) + " " + item.row)
            newContentDescription.append(",")
        }
        if (item.seat != null) {
            newContentDescription.append(stringResource(R.string.tickets_ticket_details_seat) + " " + item.seat)
            newContentDescription.append(".")
        }
    } else {
        // General admission gets the general-admission phrase and no row or seat. For example,
        // section "Floor" gives the section label, " Floor,", the phrase and a full stop.
        newContentDescription.append(stringResource(R.string.tickets_ticket_seat_type_general_admission))
        newContentDescription.append(".")
    }
    return newContentDescription.toString()
}
