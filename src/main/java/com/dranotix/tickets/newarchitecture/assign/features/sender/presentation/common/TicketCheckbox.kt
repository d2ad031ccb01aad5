/*
 * Renders one ticket as a full-width card holding a checkbox and the ticket title. It keeps no
 * state of its own: the caller supplies the checked and enabled flags and receives the requested
 * new value through the callback. Tapping anywhere on the card produces that value, and the title
 * colour reflects the ticket's status.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * The caller must store the new value passed to onCheckedChange and pass it back as isChecked, or
 * the checkbox will not change.
 */
@Composable
fun TicketCheckbox(
    ticket: Ticket,
    isChecked: Boolean,
    isEnabled: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The click sends the opposite of the current state, so isChecked false gives
    // onCheckedChange(true). When isEnabled is false, the card ignores taps.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = isEnabled,
                onClick = { onCheckedChange(!isChecked) }
            ),
        shape = RoundedCornerShape(3),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(0xFFD6D6D6))
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Checkbox only displays the state, so a tap on it is handled once, by the card.
            // The enabled flag still changes how it looks.
            Checkbox(
                checked = isChecked,
                onCheckedChange = null, // Interaction handled by the Card's clickable modifier
                enabled = isEnabled,
                colors = CheckboxDefaults.colors(
                    checkedColor = Color(0xFF121212),
                    uncheckedColor = Color(0xFFBFBFBF),
                    checkmarkColor = Color.White
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column {
                // Only AVAILABLE tickets get the darker title colour. Every other status uses
                // grey, whether or not the card is enabled.
                Text(
                    text = ticket.title,
                    style = MaterialTheme.typography.bodySmall,
                    color = if (ticket.status == Ticket.Status.AVAILABLE) Color(
                        0xFF121212
                    ) else Color(0xFF646464)
                )
            }
        }
    }
}
