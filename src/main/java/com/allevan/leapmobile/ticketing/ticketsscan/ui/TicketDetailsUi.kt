/*
 * Draws a ticket's details as a localized header, one title-over-value row per field, a full-width
 * divider and an outlined close button. TicketDetailsContent walks details.fields in order and
 * hands each pair to DetailRow. Both composables read colors and text styles from the
 * obroRel.ticketDetails entries, naming each element by a string key. Closing is left to the
 * caller: the button only invokes closeDetails.
 */
package com.allevan.leapmobile.ticketing.ticketsscan.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.OutlinedButton
import colors.TicketingColors
import com.allevan.leapmobile.lorroren.textstyle.subsystem.TextStyles.TextStyleSizes
import app.lambdas.localLocalization as LocalLocalizer
import textstyles.TicketingTextStyles

@Composable
fun DetailRow(
    title: String,
    value: String
) {
    // Each color lookup names a key and pairs it with a default color in a lambda, such as gray
    // for "title".
    val colors = TicketingColors.obroRel.ticketDetails
    val styles = TicketingTextStyles.obroRel.ticketDetails
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = title,
            color = colors.color("title") { Color.Gray },
            style = styles.style("title", TextStyleSizes.headlineM),
        )
        Text(
            text = value,
            color = colors.color("value") { Color.Black },
            style = styles.style("value", TextStyleSizes.headlineXL),
        )
    }
}

@Composable
fun TicketDetailsContent(
    details: ObroRelState.Details,
    closeDetails: () -> Unit
) {
    val colors = TicketingColors.obroRel.ticketDetails
    val styles = TicketingTextStyles.obroRel.ticketDetails
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(
            modifier = Modifier.padding(start = 32.dp, top = 8.dp, end = 32.dp)
        ) {
            Text(
                text = LocalLocalizer.current.localizeOrKey("ticketing.ticket_scan.ticket_details.header"),
                color = colors.color("header") { Color.Black },
                style = styles.style("header", TextStyleSizes.titleM),
            )
            // Each field is a pair whose first element is the row title and whose second is its
            // value; with no fields, only the header, divider and button are drawn.
            for (field in details.fields) {
                // The spacer comes before every row, so it also separates the first row from the
                // header.
                Spacer(modifier = Modifier.height(16.dp))
                DetailRow(title = field.first, value = field.second)
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
        // The divider sits outside the padded inner column, so it spans the full width while the
        // rows are inset 32dp.
        HorizontalDivider(
            thickness = 2.dp,
            color = colors.color("separator") { Color.LightGray },
        )
        // closeDetails is passed first; the outline color draws the button's border.
        OutlinedButton(
            closeDetails,
            Modifier.fillMaxWidth().padding(start = 24.dp, top = 32.dp, end = 24.dp, bottom = 16.dp),
            border = BorderStroke(1.dp, colors.closeButton.color("outline") { Color.Black }),
        ) {
            // Because padding follows fillMaxWidth, the button takes the full width and is then
            // inset 24dp on each side; on a 360dp screen its border spans 312dp.
            Text(
                text = LocalLocalizer.current.localizeOrKey("ticketing.ticket_scan.ticket_details.close"),
                color = colors.closeButton.color("text") { Color.Black },
                style = styles.style("button", TextStyleSizes.titleM),
            )
        }
    }
}
