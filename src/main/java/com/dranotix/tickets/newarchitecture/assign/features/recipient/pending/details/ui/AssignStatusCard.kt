/*
 * Lists every ticket of an assign transfer in an 8dp-padded column, each with a status line; an
 * empty ticket list draws an empty column.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails

@Composable
internal fun ColumnScope.AssignStatusCard(
    assignDetails: PendingTransferDetails.Assign,
    defaultStatusText: String,
) {
    Column(modifier = Modifier.padding(8.dp)) {
        for (ticket in assignDetails.tickets) {
            // Dependant tickets use a formatted resource that takes defaultStatusText in upper
            // case as its argument, and all other tickets get a fixed resource text.
            val statusText = if (ticket.isDependant) {
                stringResource(
                    id = R.string.tickets_assign_assigned_to_your_dependant,
                    defaultStatusText.uppercase(),
                )
            } else {
                stringResource(id = R.string.tickets_assign_assigned_to_you)
            }
            PendingTicketItem(ticket.title, statusText)
        }
    }
}
