/*
 * Renders step 1 of the assign-sender flow as a white card with a header, an attendance question,
 * answer options, warning bottom sheets and a confirmed view, each drawn from fields of
 * AssignSenderState.Step1. The composable holds no flow state of its own and reports every user
 * action through onEvent as an AssignSenderEvents value. Each warning sheet appears while its
 * boolean in viewState.options is true, and closing it sends a matching event back through
 * onEvent. Moving to the transfer flow is driven the same way: a flag in the state triggers
 * navigator.toTransfer(), followed at once by a reset event.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun Step1Section(
    viewState: AssignSenderState.Step1,
    isGroupAdmin: Boolean,
    onEvent: (AssignSenderEvents) -> Unit,
    navigator: AssignSenderNavigator
) {
    // A single sheet state is passed to all four WarningSheet calls below. With
    // skipPartiallyExpanded set to false, a sheet may rest at partial height before it is fully
    // expanded.
    val warningSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp)
    ) {
        Column {
            // Green strip shown once the step is completed
            if (viewState.isCompleted)
                Box(
                    modifier = Modifier
                        .height(6.dp)
                        .fillMaxWidth()
                        .background(Color(android.graphics.Color.parseColor("#19a469")), RectangleShape)
                )
            Column(
                modifier = Modifier
                    .padding(
                        16.dp
                    )
            ) {
                Text(
                    text = stringResource(id = R.string.tickets_assign_step1),
                    color = Color(android.graphics.Color.parseColor("#646464")),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Group admins see a fixed message. Everyone else sees a formatted string that
                // takes viewState.eventName as its argument, so only that branch depends on the
                // event name.
                Text(
                    text = if (isGroupAdmin) {
                        stringResource(
                            id = R.string.tickets_group_assign_step1_attendance_message
                        )
                    } else {
                        stringResource(
                            id = R.string.tickets_assign_step1_attendance_message,
                            viewState.eventName
                        )
                    },
                    color = Color(android.graphics.Color.parseColor("#121212")),
                    style = MaterialTheme.typography.titleMedium
                )
                Spacer(modifier = Modifier.height(20.dp))
                // The options, every warning sheet and the transfer navigation live inside this
                // let, so none of them render or run when options is null. The confirmed block
                // below is checked separately, so both can appear in the same pass if both fields
                // are non-null.
                viewState.options?.let { options ->
                    Options(
                        isGroupAdmin = isGroupAdmin,
                        onYesCallback = {
                            onEvent(AssignSenderEvents.OnAttending.Yes)
                        },
                        onNoCallback = {
                            onEvent(AssignSenderEvents.OnAttending.No)
                        }
                    )
                    // Errors
                    if (options.showTransferDisabled) {
                        // The button and the dismiss callback send the same event, so the outcome
                        // is the same whether the user taps OK or closes the sheet.
                        WarningSheet(
                            sheetState = warningSheetState,
                            titleText = stringResource(id = R.string.tickets_assign_transfer_disabled_title),
                            subtitleText = stringResource(id = R.string.tickets_assign_transfer_disabled_msg),
                            buttonText = stringResource(
                                id = R.string.tickets_assign_ok
                            ),
                            onButtonClick = {
                                onEvent(AssignSenderEvents.OnAttending.DismissTransferDisabledWarning)
                            },
                            onDismiss = {
                                onEvent(AssignSenderEvents.OnAttending.DismissTransferDisabledWarning)
                            }
                        )
                    }
                    // As with the sheet above, both the button and dismissal send one dismiss
                    // event, so either action has the same outcome.
                    if (options.showUnableToUnassign) {
                        WarningSheet(
                            sheetState = warningSheetState,
                            titleText = stringResource(id = R.string.tickets_assign_step1_unable_unassign),
                            subtitleText = stringResource(id = R.string.tickets_assign_step1_unable_unassign_msg),
                            buttonText = stringResource(
                                id = R.string.tickets_assign_ok_gotit
                            ),
                            onButtonClick = {
                                onEvent(AssignSenderEvents.OnAttending.DismissUnableToUnassignWarning)
                            },
                            onDismiss = {
                                onEvent(AssignSenderEvents.OnAttending.DismissUnableToUnassignWarning)
                            }
                        )
                    }
                    // The text differs from the unable-to-unassign sheet, but it follows the same
                    // pattern: both callbacks send one event.
                    if (options.showHasAssignedTickets) {
                        WarningSheet(
                            sheetState = warningSheetState,
                            titleText = stringResource(id = R.string.tickets_assign_step1_unable_to_cancel),
                            subtitleText = stringResource(id = R.string.tickets_assign_step1_unable_to_cancel_msg),
                            buttonText = stringResource(
                                id = R.string.tickets_assign_ok_gotit
                            ),
                            onButtonClick = {
                                onEvent(AssignSenderEvents.OnAttending.DismissHasTicketsAssignedWarning)
                            },
                            onDismiss = {
                                onEvent(AssignSenderEvents.OnAttending.DismissHasTicketsAssignedWarning)
                            }
                        )
                    }
                    if (options.showBulkCancelAssignSheet) {

                        // Unlike the other sheets, this one adds an icon and sends a different
                        // event for each way of closing. The continue button sends
                        // DismissBulkCancelSheet, while dismissing the sheet sends BulkCancel.
                        WarningSheet(
                            sheetState = warningSheetState,
                            iconPainter = painterResource(id = R.drawable.ic_attention),
                            titleText = stringResource(id = R.string.tickets_assign_bulk_cancel_sheet_title),
                            subtitleText = stringResource(id = R.string.tickets_assign_bulk_cancel_sheet_message),
                            buttonText = stringResource(
                                id = R.string.tickets_assign_bulk_cancel_sheet_continue
                            ),
                            onButtonClick = {
                                onEvent(AssignSenderEvents.OnAttending.DismissBulkCancelSheet)
                            },
                            onDismiss = {
                                onEvent(AssignSenderEvents.OnAttending.BulkCancel)
                            }
                        )
                    }
                    // This check runs during composition, not in a click handler, so
                    // navigator.toTransfer() is called on every recomposition in which
                    // goToTransferFlow is still true. OnResetNavigations is sent right after the
                    // navigation call, in the same pass.
                    if (options.goToTransferFlow) {
                        navigator.toTransfer()
                        onEvent(AssignSenderEvents.OnResetNavigations)
                    }
                }
                // The confirmed view appears whenever confirmed is non-null; its value itself is
                // not read here, only isGroupAdmin is passed on.
                viewState.confirmed?.let {
                    Confirmed(
                        isGroupAdmin = isGroupAdmin
                    ) {
                        // The trailing lambda of Confirmed sends OnAttending.Reset, handing the
                        // step back to the state holder through the same onEvent channel as the
                        // options.
                        onEvent(AssignSenderEvents.OnAttending.Reset)
                    }
                }
            }
        }
    }
}
