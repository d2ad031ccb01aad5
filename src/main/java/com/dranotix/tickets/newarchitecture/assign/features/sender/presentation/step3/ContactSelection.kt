/*
 * Renders step three's contact picker as one column. It holds a filled button and an outlined
 * button that only pass taps on to onAddFromMyContact and onEnterManually, an optional list of
 * recent contacts, a divider and a full-width cancel button. The composable keeps no state. Every
 * choice leaves through one of its four callbacks, so the caller decides what happens next and
 * supplies the contacts on each recomposition.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

@Composable
internal fun ContactSelection(
    onAddFromMyContact: () -> Unit,
    onEnterManually: () -> Unit,
    contacts: List<Contact>?,
    onResentContactSelected: (Contact) -> Unit,
    onCancelTicketSelected: () -> Unit,
) {
    // Padding is given as start, top, end and bottom, so the top gap is 8 dp and the other sides
    // get 16 dp.
    Column(
        modifier = Modifier.padding(16.dp, 8.dp, 16.dp, 16.dp)
    ) {
        Button(
            modifier = Modifier.fillMaxWidth(),
            onClick = onAddFromMyContact,
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primary),
        ) {
            Text(stringResource(R.string.tickets_assign_step3_contact_button_label))
        }
        OutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            onClick = onEnterManually,
            shape = RoundedCornerShape(4.dp),
            border = BorderStroke(1.dp, AssignTheme.colors.primary)
        ) {
            Text(stringResource(R.string.tickets_assign_step3_manual_button_label))
        }
        // The heading and list appear only when contacts is non-null and has at least one entry.
        // For null or an empty list, the cancel section sits directly under the two buttons.
        if (contacts.isNullOrEmpty().not()) {
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.tickets_assign_step3_recent_contacts),
                color = Color(android.graphics.Color.parseColor("#646464")),
                style = MaterialTheme.typography.bodySmall
            )
            Spacer(Modifier.height(8.dp))
            // Each entry is followed by its own 8 dp spacer, so three contacts yield three
            // spacers. The last spacer adds to the divider's 8 dp top padding.
            contacts?.forEach {
                Contact(
                    onUnselect = null,
                    contact = it,
                    onClick = { contact -> onResentContactSelected(contact) },
                )
                Spacer(Modifier.height(8.dp))
            }

        }
        // In Material 3 a thickness of 0.dp equals Dp.Hairline, which the divider draws as one
        // physical pixel rather than nothing.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp),
            color = Color(android.graphics.Color.parseColor("#d6d6d6")),
            thickness = 0.dp,
        )
        TextButton(
            onClick = onCancelTicketSelected,
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            Text(stringResource(R.string.tickets_assign_step3_cancel_button_label))
        }
    }
}
