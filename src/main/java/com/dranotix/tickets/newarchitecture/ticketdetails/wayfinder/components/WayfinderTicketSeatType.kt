/*
 * Shows the ticket's type description above a single-line seat-type text. The texts and spacing
 * are picked from the ticket's face-value, general-admission, type and seatTypeString fields. The
 * description appears only when it is non-empty, at a fixed width. The second line shows the
 * general-admission string, a reserved-seat string or the raw type. Whichever of the two lines
 * appears alone gets 7 dp of vertical padding. The preview wraps this in the theme on a padded
 * white background.
 */
package com.dranotix.tickets.newarchitecture.ticketdetails.wayfinder.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.ticketdetails.ui.models.TicketUIItem
import com.dranotix.tickets.newarchitecture.util.text.toTitleCase
import com.dranotix.tickets.ticketssdk.TicketsSDKTheme

/**
 * Displays the ticket's type description and seat type text.
 *
 * Notes:
 * - The description width depends on whether the ticket shows its face value.
 * - The description announces the ticket type as its content description.
 */

@Composable
fun WayfinderTicketSeatType(
    ticketUIItem: TicketUIItem,
    color: Color
) {
    Column(verticalArrangement = Arrangement.Center) {
        // Face-value tickets get a description 64 dp narrower: 228 dp instead of 292 dp.
        val descriptionWidth = if (ticketUIItem.isFaceValue) 228 else 292
        val typeDescriptionIsEmpty = ticketUIItem.typeDescription.isNullOrEmpty()
        // This is true exactly when one of the two branches below draws a second line. So the
        // description receives its 7 dp padding only when it stands alone.
        val seatTypeIsNotEmpty = ticketUIItem.isGeneralAdmission || !ticketUIItem.type.isNullOrEmpty()
        if (!typeDescriptionIsEmpty) {
            // The type, or an empty string when it is null, is attached as the content description
            // for this text.
            Text(
                modifier = Modifier
                    .width(descriptionWidth.dp)
                    .semantics { contentDescription = ticketUIItem.type.orEmpty() }
                    .padding(vertical = if (seatTypeIsNotEmpty) 0.dp else 7.dp),
                style = TicketsSDKTheme.typography.titleMedium.copy(
                    lineHeight = 18.sp,
                    letterSpacing = 0.02.sp,
                ),
                text = ticketUIItem.typeDescription.toTitleCase(),
                color = color,
            )
        }
        // Both branches below use this string, so it is resolved before them.
        val generalAdmission = stringResource(R.string.tickets_ticket_details_general_admission)
        // The match is exact and case-sensitive. For example, with seatTypeString "RESERVED" and
        // type "Lower Level", the localized reserved-seat text is shown instead of "Lower Level".
        val seatType = if (ticketUIItem.seatTypeString == "RESERVED") {
            stringResource(R.string.tickets_ticket_details_reserved_seat_ticket)
        } else {
            ticketUIItem.type ?: ""
        }
        // A non-empty type takes priority. General admission overrides seatType here and is
        // title-cased. When the type is empty, the next branch is used only for general admission,
        // and if neither applies no second line is drawn.
        if (!ticketUIItem.type.isNullOrEmpty()) {
            // The 60 dp end padding narrows the space, and maxLines = 1 keeps long text to a
            // single line.
            Text(
                modifier = Modifier
                    .padding(end = 60.dp)
                    .padding(vertical = if (typeDescriptionIsEmpty) 7.dp else 0.dp),
                style = TicketsSDKTheme.typography.titleSmall.copy(
                    fontWeight = FontWeight.W200,
                    lineHeight = 18.sp,
                    letterSpacing = 0.02.sp,
                ),
                text = if (ticketUIItem.isGeneralAdmission) {
                    generalAdmission.toTitleCase()
                } else {
                    seatType.toTitleCase()
                },
                color = color,
                maxLines = 1,
            )
        } else if (ticketUIItem.isGeneralAdmission) {
            // Unlike the branch above, this shows the general-admission string without
            // title-casing.
            Text(
                modifier = Modifier
                    .padding(end = 60.dp)
                    .padding(vertical = if (typeDescriptionIsEmpty) 7.dp else 0.dp),
                style = TicketsSDKTheme.typography.titleSmall.copy(
                    fontWeight = FontWeight.W200,
                    lineHeight = 18.sp,
                    letterSpacing = 0.02.sp,
                ),
                text = generalAdmission,
                color = color,
                maxLines = 1,
            )
        }
    }
}

/**
 * Renders the component with DarkGray text inside the theme, on white with 16 dp padding.
 */
@Preview
@Composable
fun WayfinderTicketSeatTypePreview(ticketUIItem: TicketUIItem) {
    TicketsSDKTheme {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(16.dp)
        ) {
            WayfinderTicketSeatType(ticketUIItem, Color.DarkGray)
        }
    }
}
