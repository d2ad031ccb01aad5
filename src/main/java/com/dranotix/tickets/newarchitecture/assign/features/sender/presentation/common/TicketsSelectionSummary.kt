/*
 * Lists chosen tickets as a column, the main ticket first and each dependant after it, with a 12dp
 * gap before every dependant row. The public composable only decides the order and which subtitle
 * each row gets, while the private SummaryRow draws the icon, title and subtitle. An empty
 * dependant list gives a single row and no gaps.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * The confirmed selection of step 2: the sender's own ticket first, then each dependant ticket,
 * one row each (ticket icon, seat title, and the subtitle given for its kind). Written for this
 * build from its caller (Step2Section).
 */
@Composable
fun TicketsSelectionSummary(
    selectedMainTicket: Ticket,
    selectedDependantTickets: List<Ticket>,
    defaultMainTicketSubtitleSelectionSummary: String,
    defaultDependentSubtitleSelectionSummary: String,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        SummaryRow(selectedMainTicket, defaultMainTicketSubtitleSelectionSummary)
        // The spacer comes before each dependant row, so no gap trails the last row.
        selectedDependantTickets.forEach { ticket ->
            Spacer(modifier = Modifier.height(12.dp))
            SummaryRow(ticket, defaultDependentSubtitleSelectionSummary)
        }
    }
}

/**
 * Row layout shared by the main and dependant entries; only the subtitle text passed in differs.
 */
@Composable
private fun SummaryRow(ticket: Ticket, subtitle: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // An attended ticket shows the barcode drawable and any other ticket the ticket drawable,
        // both fitted into a 20dp box.
        Image(
            painter = painterResource(if (ticket.isAttended) R.drawable.barcode else R.drawable.ticket),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.width(10.dp))
        Column {
            Text(
                text = ticket.title,
                style = MaterialTheme.typography.titleSmall,
                color = Color(0xFF121212),
            )
            // The subtitle uses a lighter grey than the title to rank below it.
            Text(
                text = subtitle,
                style = MaterialTheme.typography.bodySmall,
                color = Color(0xFF646464),
            )
        }
    }
}
