/*
 * Renders the third step of a ticket-assignment sender flow from an AssignSenderState.Step3 value.
 * Each flag or nullable sub-state in that value decides whether a warning sheet, notification
 * sheet or confirm dialog is composed, and every button or dismissal on those surfaces is turned
 * into an AssignSenderEvents value by a small private helper and handed to onEvent. Step3Section
 * also registers four activity-result launchers (two message-composer returns, the address-book
 * picker and the contact permission request) and passes them to Step3SectionContent, which wraps
 * the step's card content in a white card. Navigation requests held in the state run through
 * AssignSenderNavigator and are then acknowledged with OnResetNavigations so the state can clear
 * them. The remaining composables build fixed Step3 states and render Step3SectionContent with
 * null launchers and a no-op event handler, one layout each.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3

import android.app.Activity
import android.content.Intent
import android.provider.ContactsContract

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.AssignUpdateIncomplete
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Contact
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NotificationSheet

/**
 * Composes every overlay the current Step3 state asks for, then the step content. Each
 * recomposition checks the conditions from top to bottom, so if several flags are set at once,
 * several surfaces are composed together. The String parameters are text the caller has already
 * resolved: the cancel-assign title and body, the reassign dialog body, the dependant section
 * title and subtitle, and the selection summary subtitle. Every user action leaves through
 * onEvent, and the state is never changed here. As a result, a surface closes only when the event
 * handler produces a state without its flag.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step3Section(
    isGroupAdmin: Boolean,
    isDependentEnabled: Boolean,
    viewState: AssignSenderState.Step3,
    onEvent: (AssignSenderEvents) -> Unit,
    navigator: AssignSenderNavigator,
    step3MessageTitleCancelAssign: String,
    step3MessageCancelAssign: String,
    step3MessageReassign: String,
    dependantSectionTitle: String,
    dependantSectionSubtitle: String,
    defaultSubtitleSelectionSummary: String
) {
    // Every return from the started activity sends the same MessageComposerClosed event, whatever
    // its resultCode, so a cancelled composer is handled like a completed one. Step3SectionContent
    // passes this launcher down as the launcher for the transfer-sent notification app.
    val pickContactLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            onMessageComposerClosed(onEvent, result)
        }
    )

    // This works like pickContactLauncher, but every return sends
    // MessageComposerClosedForTransferCancelled. It is handed down as the launcher for the
    // transfer-cancelled notification app.
    val secondLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            onTransferCancelledComposerClosed(onEvent, result)
        }
    )

    // Forwards the contact chosen in the device address book
    val thirdLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // An event is sent only when three things hold: resultCode is RESULT_OK, the
                // result carries an Intent, and that Intent has a data Uri. A cancelled pick, or a
                // result without a Uri, is dropped without any event or message.
                result.data?.data?.let {
                    // Only the picked contact's Uri is forwarded. Reading the name and phone or
                    // mail from that Uri is left to whoever handles RequestContactDetails.
                    onEvent(
                        AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.AddFromMyContacts.RequestContactDetails(
                            it
                        )
                    )
                }
            }
        }
    )

    // Opens the contact picker once the permission has been granted
    val contactPermissionLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = { isGranted ->
                if (isGranted) thirdLauncher.launch(
                    Intent(
                        Intent.ACTION_PICK,
                        ContactsContract.Contacts.CONTENT_URI
                    )
                )
            }
        )

    // The three WarningSheets and the cancel-transfer dialog all share this one remembered sheet
    // state. With skipPartiallyExpanded set to false, the sheet may rest at a half-expanded
    // position as well as fully open.
    val dismissTicketDisabledSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )
    // Only the contact-already-assigned NotificationSheet uses this state.
    val dismissUnableToGetSelectedTicketsSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false
    )
    // None of the overlays in this function use this state. It is handed to Step3SectionContent
    // and becomes newContactSheetState for the card content, opening straight to full height
    // because partial expansion is skipped.
    val cancelTransferSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )
    // The reassign confirmation and the assign-update-incomplete dialog share this state, and both
    // open fully expanded.
    val cancelDelegationSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )


    // The navigation call runs during composition. Sending OnResetNavigations right after it lets
    // the state drop startTransferFlow. While the flag stays true, each recomposition would call
    // toTransfer again.
    if (viewState.startTransferFlow) {
        navigator.toTransfer()
        onEvent(AssignSenderEvents.OnResetNavigations)
    }
    // Swiping or tapping outside triggers onDismiss, and the button triggers onButtonClick. Both
    // helpers send the same DismissNoTransferrableTicketsError event, so either action leads to
    // the same state change.
    if (viewState.showNoTransferrableTicketsError) {
        val title = stringResource(R.string.tickets_assign_transfer_disabled_title)
        val message = stringResource(R.string.tickets_assign_transfer_disabled_msg)
        val confirmButtonText = stringResource(R.string.tickets_assign_ok)
        WarningSheet(
            sheetState = dismissTicketDisabledSheetState,
            titleText = title,
            subtitleText = message,
            buttonText = confirmButtonText,
            onDismiss = { onNoTransferrableTicketsErrorDismissed(onEvent) },
            onButtonClick = { onNoTransferrableTicketsDismissed(onEvent) }
        )
    }

    // Both paths send DismissNoTicketsAvailableForTransferWarning. This sheet reuses the sheet
    // state of the no-transferrable-tickets sheet above.
    if (viewState.showTransferWarning) {
        val title = stringResource(R.string.tickets_assign_step3_no_tickets_transferrable)
        val message = stringResource(R.string.tickets_assign_step3_no_tickets_transferrable_msg)
        val confirmButtonText = stringResource(R.string.tickets_assign_ok_got_it)
        WarningSheet(
            sheetState = dismissTicketDisabledSheetState,
            titleText = title,
            subtitleText = message,
            buttonText = confirmButtonText,
            onDismiss = { onNoTicketsAvailableWarningDismissed(onEvent) },
            onButtonClick = { onNoTicketsTransferWarningDismissed(onEvent) }
        )
    }

    // Both paths send OnDismissEditInProgressWarning. The resource strings are read only while
    // this branch is composed.
    if (viewState.showEditInProgressWarning) {
        val title = stringResource(R.string.tickets_assign_edit_in_progress_warning_title)
        val message = stringResource(R.string.tickets_assign_edit_in_progress_warning_message)
        val confirmButtonText = stringResource(R.string.tickets_assign_ok)
        WarningSheet(
            sheetState = dismissTicketDisabledSheetState,
            titleText = title,
            subtitleText = message,
            buttonText = confirmButtonText,
            onDismiss = { onEditInProgressWarningDismissed(onEvent) },
            onButtonClick = { onEditInProgressWarningClosed(onEvent) }
        )
    }

    // The dialog appears only when the state has a confirmed section and that section holds a
    // ShowCancelTransferDialog value. Its title and body come from the caller's strings, and the
    // close button reuses the "go back" text. On confirm, the dialog value captured by let goes to
    // onCancelTransferConfirmed, which copies its contact and ticket into the Confirm event.
    viewState.confirmed?.showCancelTransferDialog?.let {
        val dismissButtonText =
            stringResource(R.string.tickets_assign_step3_assign_update_incomplete_go_back)
        val confirmButtonText =
            stringResource(R.string.tickets_assign_step3_cancel_yes)
        CancelTransferDialog(
            sheetState = dismissTicketDisabledSheetState,
            dialogTitle = step3MessageTitleCancelAssign,
            dialogBody = step3MessageCancelAssign,
            closeButtonText = dismissButtonText,
            confirmButtonText = confirmButtonText,
            onCancel = { onCancelTransferDialogDismissed(onEvent) },
            onConfirm = {
                onCancelTransferConfirmed(
                    onEvent,
                    it
                )
            }
        )
    }

    // The message is built by formatting the already-assigned contact's first name and last name
    // into the string resource, in that order. The NotificationSheet has no button callback, so
    // its only way out is onDismiss, which sends DismissUnableToAssignSeatWarning.
    viewState.assigneeSelection?.contactAlreadyAssignedError?.let {
        val title = stringResource(R.string.tickets_assign_step3_no_tickets_assignable)
        val message = stringResource(
            R.string.tickets_assign_step3_ticket_assigned_message,
            it.contact.firstName,
            it.contact.lastName
        )


        NotificationSheet(
            sheetState = dismissUnableToGetSelectedTicketsSheetState,
            title = title,
            message = message,
            onDismiss = {
                onUnableToAssignSeatWarningDismissed(
                    onEvent
                )
            }
        )
    }

    // There are three ways out of this dialog. onDialogDismissed sends EditContact with transfer
    // true, onConfirm sends EditContact with transfer false, and onCancel sends
    // DismissConfirmContactEditDialog. Both EditContact events carry the same updated contact and
    // the same preselected tickets and differ only in the transfer flag. The lambdas capture this
    // composition's viewState, in which contactSelected is known to be non-null.
    viewState.assigneeSelection?.contactSelected?.showConfirmContactEditDialog?.let {
        val title = stringResource(R.string.tickets_assign_step3_reassign_tickets_title)
        val dismissButtonText = stringResource(R.string.tickets_assign_step3_reassign_cancel)
        val confirmButtonText = stringResource(R.string.tickets_assign_step3_reassign_send_all)
        CancelTransferDialog(
            sheetState = cancelDelegationSheetState,
            dialogTitle = title,
            dialogBody = step3MessageReassign,
            closeButtonText = dismissButtonText,
            confirmButtonText = confirmButtonText,
            onDialogDismissed = { onEditContactPreselectedTickets(onEvent, it, viewState) },
            onConfirm = { onEditContactClearedTickets(onEvent, it, viewState) },
            onCancel = { onConfirmContactEditDismissed(onEvent) }
        )
    }

    // The dialog text depends on the AssignUpdateIncomplete case. For
    // ReassignToOriginalRecipientFailed, a fixed message without names is shown. For
    // ReassignToOriginalRecipientSuccess, the contact's first and last names are formatted into
    // the message.
    viewState.assigneeSelection?.contactSelected?.assignUpdateIncompleteDialog?.let {
        val title =
            stringResource(R.string.tickets_assign_step3_assign_update_incomplete_title)
        // The when is used as an expression, so the compiler requires it to cover every
        // AssignUpdateIncomplete subtype. Adding a new subtype therefore stops this from compiling
        // until the subtype gets a message.
        val message = when (it) {
            AssignUpdateIncomplete.ReassignToOriginalRecipientFailed -> stringResource(
                R.string.tickets_assign_step3_assign_update_incomplete_unassigned_message
            )

            is AssignUpdateIncomplete.ReassignToOriginalRecipientSuccess -> stringResource(
                R.string.tickets_assign_step3_assign_update_incomplete_message,
                it.contact.firstName,
                it.contact.lastName
            )
        }
        val dismissButtonText = stringResource(R.string.tickets_assign_step3_assign_update_incomplete_go_back)
        val confirmButtonText = stringResource(R.string.tickets_assign_step3_assign_update_incomplete_edit)
        // onCancel goes to onAssignUpdateIncompleteDismiss, which picks GoBack or CloseEdit by
        // case. onConfirm is given only in the Success case and sends Edit.
        CancelTransferDialog(
            sheetState = cancelDelegationSheetState,
            dialogTitle = title,
            dialogBody = message,
            closeButtonText = dismissButtonText,
            confirmButtonText = confirmButtonText,
            onCancel = { onAssignUpdateIncompleteDismiss(it, onEvent) },
            onConfirm = if (it is AssignUpdateIncomplete.ReassignToOriginalRecipientSuccess) {
                { onAssignUpdateIncompleteConfirm(onEvent) }
            } else {
                // The Failed case passes no confirm action to the dialog.
                null
            }
        )
    }
    // The content is composed after the overlays, and it receives the same onEvent together with
    // all four launchers. This lets the card start the contact picker, the permission request and
    // the message composers whose results were wired above.
    Step3SectionContent(
        isGroupAdmin = isGroupAdmin,
        isDependentEnabled = isDependentEnabled,
        viewState = viewState,
        dependantSectionTitle = dependantSectionTitle,
        dependantSectionSubtitle = dependantSectionSubtitle,
        defaultSubtitleSelectionSummary = defaultSubtitleSelectionSummary,
        pickContactLauncher = pickContactLauncher,
        secondLauncher = secondLauncher,
        thirdLauncher = thirdLauncher,
        contactPermissionLauncher = contactPermissionLauncher,
        onEvent = onEvent,
        sheetState = cancelTransferSheetState
    )

    // Only the presence of goToManageTickets matters here, because its value is never read. As
    // with startTransferFlow, navigation is followed at once by OnResetNavigations, so the next
    // composition does not navigate again.
    if (viewState.goToManageTickets != null) {
        navigator.toMyTicketsScreen()
        onEvent(AssignSenderEvents.OnResetNavigations)
    }
}

/**
 * This helper is wired to pickContactLauncher and reports the composer's return as
 * MessageComposerClosed.
 */
private fun onMessageComposerClosed(onEvent: (AssignSenderEvents) -> Unit, it: ActivityResult) {
    onEvent(
        AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosed
    )
}

/**
 * This helper is wired to the sheet's onDismiss. It sends the same event as
 * onNoTransferrableTicketsDismissed, which handles the button.
 */
private fun onNoTransferrableTicketsErrorDismissed(onEvent: (AssignSenderEvents) -> Unit) {
    onEvent(AssignSenderEvents.OnAssignee.DismissNoTransferrableTicketsError)
}

/**
 * This helper is wired to the button of the no-transferrable-tickets sheet.
 */
private fun onNoTransferrableTicketsDismissed(onEvent: (AssignSenderEvents) -> Unit) {
    onEvent(AssignSenderEvents.OnAssignee.DismissNoTransferrableTicketsError)
}

/**
 * This helper is wired to onDismiss of the transfer warning and matches
 * onNoTicketsTransferWarningDismissed.
 */
private fun onNoTicketsAvailableWarningDismissed(onEvent: (AssignSenderEvents) -> Unit) {
    onEvent(AssignSenderEvents.OnAssignee.DismissNoTicketsAvailableForTransferWarning)
}

/**
 * This helper is wired to the button of the transfer warning.
 */
private fun onNoTicketsTransferWarningDismissed(onEvent: (AssignSenderEvents) -> Unit) {
    onEvent(AssignSenderEvents.OnAssignee.DismissNoTicketsAvailableForTransferWarning)
}

/**
 * This helper is wired to onDismiss of the edit-in-progress sheet and matches
 * onEditInProgressWarningClosed.
 */
private fun onEditInProgressWarningDismissed(onEvent: (AssignSenderEvents) -> Unit) {
    onEvent(AssignSenderEvents.OnAssignee.Confirmed.OnDismissEditInProgressWarning)
}

/**
 * This helper is wired to the button of the edit-in-progress sheet.
 */
private fun onEditInProgressWarningClosed(onEvent: (AssignSenderEvents) -> Unit) {
    onEvent(AssignSenderEvents.OnAssignee.Confirmed.OnDismissEditInProgressWarning)
}

/**
 * This helper handles the cancel path of the cancel-transfer dialog. It carries no contact or
 * ticket, unlike Confirm.
 */
private fun onCancelTransferDialogDismissed(onEvent: (AssignSenderEvents) -> Unit) {
    onEvent(AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Dismiss)
}

/**
 * Turns the dialog's ShowCancelTransferDialog payload into a Confirm event. The handler learns
 * which contact and ticket to cancel only from this payload.
 */
private fun onCancelTransferConfirmed(
    onEvent: (AssignSenderEvents) -> Unit,
    it: AssignSenderState.Step3.Confirmed.ShowCancelTransferDialog
) {
    onEvent(
        AssignSenderEvents.OnAssignee.Confirmed.CancelTransferDialog.Confirm(
            contact = it.contact,
            ticket = it.ticket
        )
    )
}

/**
 * This helper closes the contact-already-assigned notification.
 */
private fun onUnableToAssignSeatWarningDismissed(onEvent: (AssignSenderEvents) -> Unit) {
    onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.DismissUnableToAssignSeatWarning)
}

/**
 * This helper is wired to secondLauncher. It reports every return from that composer as
 * MessageComposerClosedForTransferCancelled.
 */
private fun onTransferCancelledComposerClosed(
    onEvent: (AssignSenderEvents) -> Unit,
    result: ActivityResult
) {
    onEvent(
        AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.MessageComposerClosedForTransferCancelled
    )
}

/**
 * Sends EditContact with transfer set to true. The caller must supply a step whose
 * assigneeSelection and contactSelected are both non-null, because the double-bang operators throw
 * a NullPointerException otherwise. The reassign dialog guarantees this, since it is composed only
 * under that condition.
 */
private fun onEditContactPreselectedTickets(
    onEvent: (AssignSenderEvents) -> Unit,
    updatedContact: AssignSenderState.Step3.AssigneeSelection.ContactSelected.ShowConfirmContactEditDialog,
    step: AssignSenderState.Step3
) {
    onEvent(
        AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact(
            contact = updatedContact.updatedContact,
            tickets = step.assigneeSelection!!.contactSelected!!.preselectedTickets,
            transfer = true
        )
    )
}

/**
 * Same as onEditContactPreselectedTickets, except that transfer is false. The preselected tickets
 * are still sent unchanged, so the two events differ only in that one flag.
 */
private fun onEditContactClearedTickets(
    onEvent: (AssignSenderEvents) -> Unit,
    updatedContact: AssignSenderState.Step3.AssigneeSelection.ContactSelected.ShowConfirmContactEditDialog,
    step: AssignSenderState.Step3
) {
    onEvent(
        AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.EditContact(
            contact = updatedContact.updatedContact,
            tickets = step.assigneeSelection!!.contactSelected!!.preselectedTickets,
            transfer = false
        )
    )
}

/**
 * This helper handles the cancel path of the reassign confirmation. It sends no contact or
 * tickets.
 */
private fun onConfirmContactEditDismissed(onEvent: (AssignSenderEvents) -> Unit) {
    onEvent(AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.DismissConfirmContactEditDialog)
}

/**
 * Maps the dialog case to the event for its cancel button. Success sends GoBack, and every other
 * case, which today means Failed, sends CloseEdit.
 */
private fun onAssignUpdateIncompleteDismiss(
    it: AssignUpdateIncomplete,
    onEvent: (AssignSenderEvents) -> Unit
) {
    if (it is AssignUpdateIncomplete.ReassignToOriginalRecipientSuccess) {
        onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.GoBack)
    } else {
        onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.CloseEdit)
    }
}

/**
 * This helper is reachable only from the Success case of the assign-update-incomplete dialog,
 * because the Failed case passes no confirm action.
 */
private fun onAssignUpdateIncompleteConfirm(
    onEvent: (AssignSenderEvents) -> Unit
) {
    onEvent(AssignSenderEvents.OnAssignee.TicketSelected.SelectContact.EnterManually.AssignUpdateIncomplete.Edit)
}

/**
 * Lays out the step inside a full-width white card and hands all state, texts and launchers to
 * Step3SectionCardContent. The launchers and sheetState are nullable so that the previews can
 * compose this without an activity. Step3SectionCardContent must therefore cope with each of them
 * being null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step3SectionContent(
    isGroupAdmin: Boolean,
    isDependentEnabled: Boolean,
    viewState: AssignSenderState.Step3,
    onEvent: (AssignSenderEvents) -> Unit,
    dependantSectionTitle: String,
    dependantSectionSubtitle: String,
    defaultSubtitleSelectionSummary: String,
    pickContactLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    secondLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    thirdLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>?,
    contactPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>?,
    sheetState: SheetState?
) {
    // The current Context is read here so it can be passed explicitly to the card content.
    val context = LocalContext.current
    // RoundedCornerShape with an Int takes a percentage of the shape's shorter side. For example,
    // a card 300dp tall and wider than that gets corners of 9dp. The white container and zero
    // elevation give a flat card with no shadow.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        // The step's own card content (Step3SectionCardContent) draws the ticket list, the
        // assignee selection and the confirmed assignees. The contact picker is thirdLauncher,
        // whose result asks for the contact's details; pickContactLauncher and secondLauncher
        // take the message composer's result after a transfer was sent or cancelled.
        Step3SectionCardContent(
            viewState = viewState,
            onEvent = onEvent,
            isGroupAdmin = isGroupAdmin,
            assignToDependentEnabled = isDependentEnabled,
            dependantSectionTitle = dependantSectionTitle,
            dependantSectionSubtitle = dependantSectionSubtitle,
            context = context,
            pickContactLauncher = thirdLauncher,
            requestPermissionLauncher = contactPermissionLauncher,
            newContactSheetState = sheetState,
            defaultSubtitleSelectionSummary = defaultSubtitleSelectionSummary,
            notificationAppLauncherForTransferSent = pickContactLauncher,
            notificationAppLauncherForTransferCancelled = secondLauncher,
        )
        // Adds fixed 32dp empty space below the card content, inside the card.
        Spacer(modifier = Modifier.height(32.dp))
    }
}


/**
 * Preview of a fully assigned step: two confirmed tickets, each with a phone or mail assignee that
 * can be cancelled but not edited. startTransferFlow is true, but because Step3SectionContent is
 * called directly, the navigation branch of Step3Section is never reached.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step3SectionContentAllAssignedPreview() {
    // Each assignee's selectedTicket repeats the ticket it is confirmed for, with the same id and
    // title.
    val step = AssignSenderState.Step3(
        startTransferFlow = true,
        confirmed = AssignSenderState.Step3.Confirmed(
            tickets = listOf(
                AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                    ticket = Ticket(
                        id = "1",
                        title = "Section 101, Row 5, Seat 12",
                        transferStatus = Ticket.Status.AVAILABLE,
                        status = Ticket.Status.AVAILABLE,
                        isAttended = false,
                        isArchtics = false
                    ),
                    assignee = AssignSenderState.Step3.Confirmed.Assignee(
                        contact = Contact(
                            firstName = "John",
                            lastName = "Doe",
                            info = "+1234567890",
                            type = Contact.Type.PHONE
                        ),
                        canEdit = false,
                        canCancel = true,
                        selectedTicket = Ticket(
                            id = "1",
                            title = "Section 101, Row 5, Seat 12",
                            transferStatus = Ticket.Status.AVAILABLE,
                            status = Ticket.Status.AVAILABLE,
                            isAttended = false,
                            isArchtics = false
                        ),
                        dependantTickets = emptyList()
                    )
                ),
                AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                    ticket = Ticket(
                        id = "2",
                        title = "Section 101, Row 5, Seat 13",
                        transferStatus = Ticket.Status.AVAILABLE,
                        status = Ticket.Status.AVAILABLE,
                        isAttended = false,
                        isArchtics = false
                    ),
                    assignee = AssignSenderState.Step3.Confirmed.Assignee(
                        contact = Contact(
                            firstName = "Jane",
                            lastName = "Smith",
                            info = "jane.smith@example.com",
                            type = Contact.Type.MAIL
                        ),
                        canEdit = false,
                        canCancel = true,
                        selectedTicket = Ticket(
                            id = "2",
                            title = "Section 101, Row 5, Seat 13",
                            transferStatus = Ticket.Status.AVAILABLE,
                            status = Ticket.Status.AVAILABLE,
                            isAttended = false,
                            isArchtics = false
                        ),
                        dependantTickets = emptyList()
                    )
                )
            )
        )
    )

    // The launchers and sheet state are null, and onEvent ignores every event, so any interaction
    // in this preview does nothing.
    Step3SectionContent(
        isGroupAdmin = false,
        isDependentEnabled = true,
        viewState = step,
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        pickContactLauncher = null,
        secondLauncher = null,
        thirdLauncher = null,
        contactPermissionLauncher = null,
        sheetState = null
    )
}

/**
 * Preview of the selection stage: two available tickets are selected, and there is no confirmed
 * section or assignee selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step3SectionContentAvailableTicketsPreview() {
    // Only selectedTickets is set here, and every other Step3 field keeps its default.
    val step = AssignSenderState.Step3(
        selectedTickets = listOf(
            Ticket(
                id = "1",
                title = "Section 101, Row 5, Seat 12",
                transferStatus = Ticket.Status.AVAILABLE,
                status = Ticket.Status.AVAILABLE,
                isAttended = false,
                isArchtics = false
            ),
            Ticket(
                id = "2",
                title = "Section 101, Row 5, Seat 13",
                transferStatus = Ticket.Status.AVAILABLE,
                status = Ticket.Status.AVAILABLE,
                isAttended = false,
                isArchtics = false
            )
        )
    )

    // This uses the same no-op wiring as the other previews.
    Step3SectionContent(
        isGroupAdmin = false,
        isDependentEnabled = true,
        viewState = step,
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        pickContactLauncher = null,
        secondLauncher = null,
        thirdLauncher = null,
        contactPermissionLauncher = null,
        sheetState = null
    )
}

/**
 * Preview with a single selected ticket and startTransferFlow set. The flag has no effect here
 * because no navigator exists at this level.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step3SectionContentCompletedPreview() {
    // One available ticket is selected, and nothing is confirmed yet.
    val step = AssignSenderState.Step3(
        startTransferFlow = true,
        selectedTickets = listOf(
            Ticket(
                id = "1",
                title = "Section 101, Row 5, Seat 12",
                transferStatus = Ticket.Status.AVAILABLE,
                status = Ticket.Status.AVAILABLE,
                isAttended = false,
                isArchtics = false
            )
        )
    )

    // This uses the same no-op wiring as the other previews.
    Step3SectionContent(
        isGroupAdmin = false,
        isDependentEnabled = true,
        viewState = step,
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        pickContactLauncher = null,
        secondLauncher = null,
        thirdLauncher = null,
        contactPermissionLauncher = null,
        sheetState = null
    )
}

/**
 * Preview of a single confirmed ticket whose assignee is a mail contact.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step3SectionContentConfirmedEmailPreview() {
    // The assignee has canEdit false and canCancel true and no dependant tickets.
    val step = AssignSenderState.Step3(
        confirmed = AssignSenderState.Step3.Confirmed(
            tickets = listOf(
                AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                    ticket = Ticket(
                        id = "1",
                        title = "Section 101, Row 5, Seat 12",
                        transferStatus = Ticket.Status.AVAILABLE,
                        status = Ticket.Status.AVAILABLE,
                        isAttended = false,
                        isArchtics = false
                    ),
                    assignee = AssignSenderState.Step3.Confirmed.Assignee(
                        contact = Contact(
                            firstName = "Jane",
                            lastName = "Smith",
                            info = "jane.smith@example.com",
                            type = Contact.Type.MAIL
                        ),
                        canEdit = false,
                        canCancel = true,
                        selectedTicket = Ticket(
                            id = "1",
                            title = "Section 101, Row 5, Seat 12",
                            transferStatus = Ticket.Status.AVAILABLE,
                            status = Ticket.Status.AVAILABLE,
                            isAttended = false,
                            isArchtics = false
                        ),
                        dependantTickets = emptyList()
                    )
                )
            )
        )
    )

    // This uses the same no-op wiring as the other previews.
    Step3SectionContent(
        isGroupAdmin = false,
        isDependentEnabled = true,
        viewState = step,
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        pickContactLauncher = null,
        secondLauncher = null,
        thirdLauncher = null,
        contactPermissionLauncher = null,
        sheetState = null
    )
}

/**
 * Preview of a partly assigned step. The first confirmed ticket has a phone assignee, and the
 * second has a null assignee.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step3SectionContentConfirmedMixedPreview() {
    // A ConfirmedTicket with a null assignee is how this state represents a confirmed ticket that
    // nobody has received yet.
    val step = AssignSenderState.Step3(
        confirmed = AssignSenderState.Step3.Confirmed(
            tickets = listOf(
                AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                    ticket = Ticket(
                        id = "1",
                        title = "Section 101, Row 5, Seat 12",
                        transferStatus = Ticket.Status.AVAILABLE,
                        status = Ticket.Status.AVAILABLE,
                        isAttended = false,
                        isArchtics = false
                    ),
                    assignee = AssignSenderState.Step3.Confirmed.Assignee(
                        contact = Contact(
                            firstName = "John",
                            lastName = "Doe",
                            info = "+1234567890",
                            type = Contact.Type.PHONE
                        ),
                        canEdit = false,
                        canCancel = true,
                        selectedTicket = Ticket(
                            id = "1",
                            title = "Section 101, Row 5, Seat 12",
                            transferStatus = Ticket.Status.AVAILABLE,
                            status = Ticket.Status.AVAILABLE,
                            isAttended = false,
                            isArchtics = false
                        ),
                        dependantTickets = emptyList()
                    )
                ),
                AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                    ticket = Ticket(
                        id = "2",
                        title = "Section 101, Row 5, Seat 13",
                        transferStatus = Ticket.Status.AVAILABLE,
                        status = Ticket.Status.AVAILABLE,
                        isAttended = false,
                        isArchtics = false
                    ),
                    assignee = null
                )
            )
        )
    )

    // This uses the same no-op wiring as the other previews.
    Step3SectionContent(
        isGroupAdmin = false,
        isDependentEnabled = true,
        viewState = step,
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        pickContactLauncher = null,
        secondLauncher = null,
        thirdLauncher = null,
        contactPermissionLauncher = null,
        sheetState = null
    )
}

/**
 * Preview of a single confirmed ticket whose assignee is a phone contact.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step3SectionContentConfirmedSinglePreview() {
    // This state matches the mail preview except for the contact type and info.
    val step = AssignSenderState.Step3(
        confirmed = AssignSenderState.Step3.Confirmed(
            tickets = listOf(
                AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                    ticket = Ticket(
                        id = "1",
                        title = "Section 101, Row 5, Seat 12",
                        transferStatus = Ticket.Status.AVAILABLE,
                        status = Ticket.Status.AVAILABLE,
                        isAttended = false,
                        isArchtics = false
                    ),
                    assignee = AssignSenderState.Step3.Confirmed.Assignee(
                        contact = Contact(
                            firstName = "John",
                            lastName = "Doe",
                            info = "+1234567890",
                            type = Contact.Type.PHONE
                        ),
                        canEdit = false,
                        canCancel = true,
                        selectedTicket = Ticket(
                            id = "1",
                            title = "Section 101, Row 5, Seat 12",
                            transferStatus = Ticket.Status.AVAILABLE,
                            status = Ticket.Status.AVAILABLE,
                            isAttended = false,
                            isArchtics = false
                        ),
                        dependantTickets = emptyList()
                    )
                )
            )
        )
    )

    // This uses the same no-op wiring as the other previews.
    Step3SectionContent(
        isGroupAdmin = false,
        isDependentEnabled = true,
        viewState = step,
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        pickContactLauncher = null,
        secondLauncher = null,
        thirdLauncher = null,
        contactPermissionLauncher = null,
        sheetState = null
    )
}

/**
 * Preview of one assignee who also holds two dependant tickets, which makes three seats under a
 * single contact.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step3SectionContentConfirmedWithDependantsPreview() {
    // The dependant tickets are listed only inside the assignee, not as separate ConfirmedTicket
    // entries.
    val step = AssignSenderState.Step3(
        confirmed = AssignSenderState.Step3.Confirmed(
            tickets = listOf(
                AssignSenderState.Step3.Confirmed.ConfirmedTicket(
                    ticket = Ticket(
                        id = "1",
                        title = "Section 101, Row 5, Seat 12",
                        transferStatus = Ticket.Status.AVAILABLE,
                        status = Ticket.Status.AVAILABLE,
                        isAttended = false,
                        isArchtics = false
                    ),
                    assignee = AssignSenderState.Step3.Confirmed.Assignee(
                        contact = Contact(
                            firstName = "John",
                            lastName = "Doe",
                            info = "+1234567890",
                            type = Contact.Type.PHONE
                        ),
                        canEdit = false,
                        canCancel = true,
                        selectedTicket = Ticket(
                            id = "1",
                            title = "Section 101, Row 5, Seat 12",
                            transferStatus = Ticket.Status.AVAILABLE,
                            status = Ticket.Status.AVAILABLE,
                            isAttended = false,
                            isArchtics = false
                        ),
                        dependantTickets = listOf(
                            Ticket(
                                id = "2",
                                title = "Section 101, Row 5, Seat 13",
                                transferStatus = Ticket.Status.AVAILABLE,
                                status = Ticket.Status.AVAILABLE,
                                isAttended = false,
                                isArchtics = false
                            ),
                            Ticket(
                                id = "3",
                                title = "Section 101, Row 5, Seat 14",
                                transferStatus = Ticket.Status.AVAILABLE,
                                status = Ticket.Status.AVAILABLE,
                                isAttended = false,
                                isArchtics = false
                            )
                        )
                    )
                )
            )
        )
    )

    // The summary text "3 tickets selected" is passed in as a plain string. It is not computed
    // from the state.
    Step3SectionContent(
        isGroupAdmin = false,
        isDependentEnabled = true,
        viewState = step,
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "3 tickets selected",
        pickContactLauncher = null,
        secondLauncher = null,
        thirdLauncher = null,
        contactPermissionLauncher = null,
        sheetState = null
    )
}

/**
 * Preview of the selection stage with isDependentEnabled false, which reaches the card content as
 * assignToDependentEnabled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step3SectionContentDependentDisabledPreview() {
    // One selected ticket is enough to show the assignee area without dependants.
    val step = AssignSenderState.Step3(
        selectedTickets = listOf(
            Ticket(
                id = "1",
                title = "Section 101, Row 5, Seat 12",
                transferStatus = Ticket.Status.AVAILABLE,
                status = Ticket.Status.AVAILABLE,
                isAttended = false,
                isArchtics = false
            )
        )
    )

    // This preview differs from the group-admin preview only in the two Boolean flags.
    Step3SectionContent(
        isGroupAdmin = false,
        isDependentEnabled = false,
        viewState = step,
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        pickContactLauncher = null,
        secondLauncher = null,
        thirdLauncher = null,
        contactPermissionLauncher = null,
        sheetState = null
    )
}

/**
 * Preview of the selection stage with isGroupAdmin true and dependants enabled.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step3SectionContentGroupAdminPreview() {
    // This uses the same single-ticket state as the dependant-disabled preview, so any visual
    // difference comes from the flags alone.
    val step = AssignSenderState.Step3(
        selectedTickets = listOf(
            Ticket(
                id = "1",
                title = "Section 101, Row 5, Seat 12",
                transferStatus = Ticket.Status.AVAILABLE,
                status = Ticket.Status.AVAILABLE,
                isAttended = false,
                isArchtics = false
            )
        )
    )

    // This uses the same no-op wiring as the other previews.
    Step3SectionContent(
        isGroupAdmin = true,
        isDependentEnabled = true,
        viewState = step,
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        pickContactLauncher = null,
        secondLauncher = null,
        thirdLauncher = null,
        contactPermissionLauncher = null,
        sheetState = null
    )
}

/**
 * Preview of the step with an empty ticket selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step3SectionContentNoTicketsPreview() {
    // An empty selectedTickets list shows how the card content handles having no tickets to
    // assign.
    val step = AssignSenderState.Step3(
        selectedTickets = emptyList()
    )

    // This uses the same no-op wiring as the other previews.
    Step3SectionContent(
        isGroupAdmin = false,
        isDependentEnabled = true,
        viewState = step,
        onEvent = {},
        dependantSectionTitle = "Dependant Tickets",
        dependantSectionSubtitle = "Select tickets to include",
        defaultSubtitleSelectionSummary = "1 ticket selected",
        pickContactLauncher = null,
        secondLauncher = null,
        thirdLauncher = null,
        contactPermissionLauncher = null,
        sheetState = null
    )
}
