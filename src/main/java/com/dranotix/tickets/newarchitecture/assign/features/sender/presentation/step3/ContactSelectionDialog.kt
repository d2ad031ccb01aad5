/*
 * Shows a dialog that lets the user pick one of a contact's phone numbers or email addresses.
 * Tapping an entry builds a Contact from the shared first and last name, the tapped value and its
 * type, and passes it to onItemClicked. Phone numbers are listed above emails, and a list that is
 * empty hides its whole section, heading included. The close button and any outside dismissal both
 * end up in onDismiss.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.ContactDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme

/**
 * The caller owns whether the dialog is shown: selecting an entry only reports the Contact, so the
 * dialog stays up until the caller stops composing it or reacts to onDismiss.
 */
@Composable
fun ContactSelectionDialog(
    contactDetails: ContactDetails,
    onItemClicked: (Contact) -> Unit,
    onDismiss: () -> Unit
) {

    // onDismissRequest and the confirm button share onDismiss, so a back press, a tap outside and
    // the close button all have the same effect.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Button(
                onClick = onDismiss,
                modifier = Modifier.fillMaxWidth(1f),
                shape = RoundedCornerShape(4),
                colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.secondary),
            ) {
                // The only button closes the dialog; choosing a value happens by tapping a row,
                // not by confirming.
                Text(
                    text = stringResource(id = R.string.tickets_assign_step3_close_dialog)
                )
            }
        },
        title = {
            contentAssignStep3BottomSheetTitle(
                title = stringResource(
                    id = R.string.tickets_assign_step3_contact_selection_dialog_title
                ),
                description = null,
                needDivider = false
            )
        },
        text = {
            Column {
                // ifEmpty turns an empty list into null so that the let blocks below skip the
                // section; with emails empty and one phone, only the phone heading and its row
                // appear.
                val emails = contactDetails.emails.ifEmpty { null }
                val phones = contactDetails.phoneNumbers.ifEmpty { null }
                // Everything in this block, including the trailing spacer, exists only when there
                // is at least one phone number.
                phones?.let {
                    Text(
                        text = stringResource(id = R.string.tickets_assign_step3_select_phone_number),
                        color = Color(android.graphics.Color.parseColor("#121212")),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    // Each number becomes a full-width clickable row; the padding comes after
                    // clickable, so the padded area is part of the tap target.
                    LazyColumn {
                        items(it) { phone ->
                            Text(
                                text = phone,
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .clickable {
                                        // The name always comes from contactDetails, so every row
                                        // carries the same first and last name and differs only in
                                        // the value and Contact.Type.PHONE.
                                        onItemClicked(
                                            Contact(
                                                contactDetails.firstName,
                                                contactDetails.lastName,
                                                phone,
                                                Contact.Type.PHONE
                                            )
                                        )
                                    }
                                    .padding(16.dp),
                            )
                        }
                    }

                    // The gap is added after the phone list even when no email section follows it.
                    Spacer(modifier = Modifier.height(16.dp))
                }
                // Mirrors the phone section for emails, shown only when the email list is
                // non-empty.
                emails?.let {
                    Text(
                        text = stringResource(id = R.string.tickets_assign_step3_select_email),
                        color = Color(android.graphics.Color.parseColor("#121212")),
                        style = MaterialTheme.typography.bodyMedium
                    )
                    LazyColumn {
                        items(it) { email ->
                            Text(
                                text = email,
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .clickable {
                                        // Same construction as the phone rows, but tagged
                                        // Contact.Type.MAIL so the receiver can tell an address
                                        // from a number.
                                        onItemClicked(
                                            Contact(
                                                contactDetails.firstName,
                                                contactDetails.lastName,
                                                email,
                                                Contact.Type.MAIL
                                            )
                                        )
                                    }
                                    .padding(16.dp),
                            )
                        }
                    }
                }
            }
        },
        containerColor = Color.White
    )
}
