/*
 * Renders the second step of the sender assignment flow as a white card whose body switches on the
 * view state. A confirmation that is not being edited shows a selection summary with edit and
 * delete icons. Otherwise the card lists available tickets, or the dependant picker for the chosen
 * ticket. Nearly every user action goes out through onEvent as an AssignSenderEvents value; only
 * skip and cancel call their own lambdas. The only state kept here is one bottom-sheet state,
 * shared by every warning sheet and the cancel dialog, so whether they show depends entirely on
 * flags in the view state.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignTheme
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NoTicketsLeftToAssign
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketSelectable
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.TicketsSelectionSummary
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.CancelTransferDialog

/**
 * The opt-in is needed because rememberModalBottomSheetState belongs to Material3's experimental
 * API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Step2Section(
    isGroupAdmin: Boolean,
    assignToDependentEnabled: Boolean,
    viewState: AssignSenderState.Step2,
    hasScannedTickets: Boolean,
    onEvent: (AssignSenderEvents) -> Unit,
    onSkip: () -> Unit,
    onCancel: () -> Unit,
    dependantSectionTitle: String,
    dependantSectionSubtitle: String,
    defaultMainTicketSubtitleSelectionSummary: String,
    defaultDependentSubtitleSelectionSummary: String,
) {
    // One sheet state is reused by the edit-in-progress warning, the unassign warning, the bulk
    // cancel sheet and the cancel dialog. With skipPartiallyExpanded set to false, a sheet may
    // rest half open before expanding fully.
    val warningSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = false,
    )
    // This warning sits outside the card, so it can appear whatever the card shows. Dismissing the
    // sheet and pressing its button send the same event, and the sheet stays composed until the
    // handler clears showEditInProgressWarning.
    if (viewState.showEditInProgressWarning) {
        WarningSheet(
            sheetState = warningSheetState,
            titleText = stringResource(R.string.tickets_assign_edit_in_progress_warning_title),
            subtitleText = stringResource(R.string.tickets_assign_edit_in_progress_warning_message),
            buttonText = stringResource(R.string.tickets_assign_ok),
            onDismiss = { onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.OnDismissEditInProgressWarning) },
            onButtonClick = {
                onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.OnDismissEditInProgressWarning)
            }
        )
    }
    // Everything below the optional warning is drawn inside this card, including the sheets and
    // the dialog that are declared within it.
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
        ),
    ) {
        Column {
            // The bar has no padding because it sits above the padded column and spans the card's
            // full width.
            if (viewState.isCompleted) {
                // Green bar marking the completed step
                Box(
                    modifier = Modifier
                        .height(6.dp)
                        .fillMaxWidth()
                        .background(color = Color(android.graphics.Color.parseColor("#19a469"))),
                )
            }
            Column(
                modifier = Modifier.padding(16.dp),
            ) {
                // This is the fixed step label, in grey, above the title row.
                Text(
                    stringResource(com.dranotix.tickets.R.string.tickets_assign_step2),
                    color = Color(android.graphics.Color.parseColor("#646464")),
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.height(8.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Group admins get a different title string. The weight of 1 lets the title
                    // take the remaining width, which pushes any skip button or icons to the right
                    // edge.
                    Text(
                        text = stringResource(
                            if (isGroupAdmin)
                                R.string.tickets_group_assign_step2_select_your_ticket
                            else
                                R.string.tickets_assign_step2_select_your_ticket
                        ),
                        modifier = Modifier.weight(1.0f),
                        color = Color(android.graphics.Color.parseColor("#121212")),
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Skip is offered only to a group admin who has no confirmed ticket and is not
                    // in edit mode. It calls onSkip directly instead of sending an event.
                    if (isGroupAdmin && viewState.confirmed == null && !viewState.editMode) {
                        OutlinedButton(
                            onClick = onSkip,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
                            border = BorderStroke(
                                width = 1.dp,
                                color = AssignTheme.colors.prominentLinkImportant
                            ),
                            shape = RoundedCornerShape(4.dp),
                        ) {
                            Text(
                                text = stringResource(R.string.tickets_group_assign_skip)
                            )
                        }
                    }
                    // The edit and trash icons need three things: a confirmation, no dependant
                    // edit in progress, and no scanned tickets. Because the middle check is "!=
                    // true", a null dependantSelection counts as no edit. For example, with
                    // confirmed set, dependantSelection null and hasScannedTickets false, the
                    // icons block is entered.
                    if (viewState.confirmed != null && viewState.dependantSelection?.isEditOperation != true && !hasScannedTickets) {
                        // The edit icon is gated by the dependant-assignment flag as well as
                        // canEdit, while the trash icon below ignores that flag.
                        if (assignToDependentEnabled) {
                            if (viewState.confirmed.canEdit) {
                                Image(
                                    painter = painterResource(R.drawable.edit),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(20.dp)
                                        .clickable {
                                            // The Edit event carries the confirmed ticket as it
                                            // stands, which may be null, together with the
                                            // group-admin flag so the handler can tell which flow
                                            // it belongs to.
                                            onEvent(
                                                AssignSenderEvents.OnOwner.TicketConfirmed.Edit(
                                                    isGroupAdmin,
                                                    viewState.confirmed.selectedTicket
                                                )
                                            )
                                        },
                                    contentScale = ContentScale.FillHeight
                                )
                            }
                        }
                        // Deleting requires an actual selected ticket in the confirmation and
                        // canCancel. A confirmation with no selected ticket never shows the trash
                        // icon.
                        if (viewState.confirmed.selectedTicket != null && viewState.confirmed.canCancel) {
                            // The spacer is added only together with the trash icon, so no gap is
                            // left when the icon is hidden.
                            Spacer(modifier = Modifier.width(8.dp))
                            Image(
                                painter = painterResource(R.drawable.trash),
                                contentDescription = "",
                                modifier = Modifier
                                    .size(24.dp)
                                    .clickable {
                                        // Reset carries only the group-admin flag; which ticket to
                                        // reset is left to the state holding the confirmation.
                                        onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.Reset(isGroupAdmin))
                                    },
                                contentScale = ContentScale.FillBounds
                            )
                        }
                    }
                }

                // This gap separates the title row from whichever body follows: the summary, the
                // ticket list, or the empty message.
                Spacer(modifier = Modifier.height(12.dp))
                // The summary uses the same first two conditions as the icons but does not look at
                // hasScannedTickets. With scanned tickets present, the summary still shows but
                // without edit or delete icons.
                val isSelectionSummaryVisible = viewState.confirmed != null &&
                        viewState.dependantSelection?.isEditOperation != true
                if (isSelectionSummaryVisible) {
                    // The confirmation is read once here, so the summary and both sheets below
                    // work from the same object.
                    val confirmedState = viewState.confirmed
                    // The summary receives the main ticket and the dependant tickets from the
                    // confirmation. The default subtitles are passed through unchanged from the
                    // caller.
                    TicketsSelectionSummary(
                        selectedMainTicket = confirmedState.selectedTicket,
                        selectedDependantTickets = confirmedState.dependantTickets,
                        defaultMainTicketSubtitleSelectionSummary = defaultMainTicketSubtitleSelectionSummary,
                        defaultDependentSubtitleSelectionSummary = defaultDependentSubtitleSelectionSummary,
                    )
                    // This warning is nested under the summary branch, so it can show only while a
                    // confirmation is displayed. Both dismissal paths send the same dismiss event.
                    if (confirmedState.showUnableToUnassignWarning) {
                        WarningSheet(
                            sheetState = warningSheetState,
                            titleText = stringResource(R.string.tickets_assign_step2_unable_unassign),
                            subtitleText = stringResource(R.string.tickets_assign_step2_unable_unassign_msg),
                            buttonText = stringResource(R.string.tickets_assign_ok_gotit),
                            onDismiss = {
                                onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.DismissUnassignTicketWarning)
                            },
                            onButtonClick = {
                                onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.DismissUnassignTicketWarning)
                            }
                        )
                    }
                    // Unlike the other sheets, this one separates its two paths. Dismissing sends
                    // DismissBulkCancelSheet, while the continue button sends BulkCancel. It is
                    // also the only sheet given an icon.
                    if (confirmedState.showBulkCancelAssignSheet) {
                        WarningSheet(
                            sheetState = warningSheetState,
                            titleText = stringResource(R.string.tickets_assign_bulk_cancel_sheet_title),
                            subtitleText = stringResource(R.string.tickets_assign_bulk_cancel_sheet_message),
                            buttonText = stringResource(R.string.tickets_assign_bulk_cancel_sheet_continue),
                            onDismiss = {
                                onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.DismissBulkCancelSheet)
                            },
                            onButtonClick = {
                                onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.BulkCancel)
                            },
                            iconPainter = painterResource(R.drawable.ic_attention)
                        )
                    }
                } else {
                    // If no ticket in the list is AVAILABLE, the empty-state message replaces the
                    // whole list. That includes the dependant picker, which can only be reached
                    // through this branch.
                    if (viewState.tickets.any { it.status == Ticket.Status.AVAILABLE }) {
                        // The loop visits every ticket, not just available ones. When a dependant
                        // selection is open, only the ticket whose id matches the selection's
                        // ticket renders the picker, and all other rows render nothing. If the
                        // dependant feature flag is off, the loop renders nothing at all while a
                        // selection exists.
                        viewState.tickets.forEachIndexed { index, ticket ->
                            if (viewState.dependantSelection != null) {
                                if (assignToDependentEnabled && ticket.id == viewState.dependantSelection.ticket?.id) {
                                    // The picker gets the selection's preselected tickets as its
                                    // starting choice and its confirm-enabled flag from the view
                                    // state. Each change is reported back as an event, not held
                                    // locally.
                                    DependantSelection(
                                        viewState = viewState.dependantSelection,
                                        selectedTickets = viewState.dependantSelection.preselectedTickets,
                                        confirmButtonEnabled = viewState.dependantSelection.isConfirmButtonEnabled,
                                        onSelectedTicketsChanged = {
                                            onEvent(AssignSenderEvents.OnOwner.TicketSelected.SelectedDependantTicketsChanged(it))
                                        },
                                        onCancel = {
                                            onEvent(AssignSenderEvents.OnOwner.TicketSelected.Cancel)
                                        },
                                        onConfirm = { senderTicket, selectedTickets ->
                                            if (viewState.dependantSelection.isEditOperation) onEvent(
                                                AssignSenderEvents.OnOwner.TicketSelected.Edit(
                                                    senderTicket = senderTicket,
                                                    originallySelectedDependants = viewState.dependantSelection.preselectedTickets,
                                                    newSelectedTickets = selectedTickets
                                                )
                                            )
                                            else senderTicket?.let {
                                                // A normal confirm needs a non-null sender ticket;
                                                // if the picker reports null, no event is sent. The
                                                // edit branch above sends Edit even with a null
                                                // sender and passes both the original and the new
                                                // dependants, so the handler can compare them.
                                                onEvent(
                                                    AssignSenderEvents.OnOwner.TicketSelected.Confirm(
                                                        it,
                                                        selectedTickets
                                                    )
                                                )
                                            }
                                        },
                                        onTicketsListSwitchChange = {
                                            onEvent(AssignSenderEvents.OnOwner.TicketSelected.SwitchTicketsVisibility(it))
                                        },
                                        dependantSectionTitle = dependantSectionTitle,
                                        dependantSectionSubtitle = dependantSectionSubtitle
                                    )
                                }
                            } else {
                                // Without a dependant selection, only AVAILABLE tickets get a
                                // selectable row; other statuses are skipped silently. The click
                                // passes the feature flag, so the handler knows whether to open
                                // dependant selection.
                                if (ticket.status == Ticket.Status.AVAILABLE) {
                                    TicketSelectable(
                                        ticket = ticket,
                                        text = stringResource(R.string.tickets_assign_step2_my_ticket),
                                        onClick = {
                                            onEvent(
                                                AssignSenderEvents.OnOwner.SelectTicket.Click(
                                                    ticket = it,
                                                    showDependantTicketsSelection = assignToDependentEnabled
                                                )
                                            )
                                        }
                                    )
                                    // The divider test uses the index in the full list, not among
                                    // available tickets. With tickets [A available, B
                                    // unavailable], A has index 0, which is below 1, so A gets a
                                    // divider even though nothing is drawn after it.
                                    if (index < viewState.tickets.size - 1)
                                        HorizontalDivider(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .padding(top = 8.dp, bottom = 8.dp),
                                            color = Color(android.graphics.Color.parseColor("#d6d6d6"))
                                        )
                                }
                            }
                        }
                    } else {
                        // This shows when the list is empty or when every ticket has a status
                        // other than AVAILABLE.
                        NoTicketsLeftToAssign()
                    }
                    // Cancel appears only in edit mode and only while no dependant picker is open.
                    // It calls onCancel directly instead of sending an event.
                    if (viewState.editMode && viewState.dependantSelection == null) {
                        Spacer(modifier = Modifier.height(8.dp))
                        // The full-width modifier makes the tap area span the card below the list
                        // or the empty message.
                        TextButton(
                            onClick = onCancel,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            Text(text = stringResource(R.string.tickets_assign_cancel))
                        }
                    }
                }
                // The dialog sits outside both branches, so it can appear over the summary or over
                // the list. Its close and confirm actions send OnCancelRemoveAssign and
                // OnConfirmRemoveAssign; the view state is expected to clear confirmationDialog in
                // response.
                if (viewState.confirmationDialog)
                    CancelTransferDialog(
                        sheetState = warningSheetState,
                        dialogTitle = stringResource(R.string.tickets_group_assign_step2_confirm_cancel_dialog_title),
                        dialogBody = stringResource(R.string.tickets_group_assign_step2_confirm_cancel_dialog_description),
                        closeButtonText = stringResource(R.string.tickets_assign_close),
                        confirmButtonText = stringResource(R.string.tickets_assign_step3_cancel_yes),
                        onCancel = { onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.OnCancelRemoveAssign) },
                        onConfirm = { onEvent(AssignSenderEvents.OnOwner.TicketConfirmed.OnConfirmRemoveAssign) },
                    )
            }
        }
    }
}
