/*
 * Renders the sender side of a ticket-assignment flow as one scrolling Compose screen driven by
 * AssignSenderViewModel. State comes in through viewModel.viewState, and user actions go back as
 * AssignSenderEvents through viewModel.dispatch. The step 2 and step 3 sections appear only when
 * their part of the state is non-null. An overlay chosen from viewStatus is drawn on top of the
 * content: a retry dialog, a notification sheet, a warning sheet or a progress dialog. One-shot
 * signals such as the snack message, FAQ navigation and error sheets are cleared by dispatching a
 * reset event after the screen acts on them. The private helpers choose between guest and
 * dependant string resources and fill in contact names for those texts.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.CustomSnackbarHost
import com.dranotix.tickets.newarchitecture.assign.common.ui.ProgressDialog
import com.dranotix.tickets.newarchitecture.assign.common.ui.RetryDialog
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.AssignSenderError
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.NotificationSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.common.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step1.Step1Section
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step2.Step2Section
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.step3.Step3Section

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssignSheet(
    isGroupAdmin: Boolean,
    viewModel: AssignSenderViewModel,
    initialEvent: AssignSenderEvents,
    navigator: AssignSenderNavigator,
    shouldUseAlternateDependentMessage: Boolean,
    assignToDependentEnabled: Boolean,
) {
    // System back is routed through the navigator to the my-tickets screen, the same destination
    // as the OK button at the bottom.
    BackHandler { navigator.toMyTicketsScreen() }

    // collectAsState needs an initial value, so a default AssignSenderState is rendered until the
    // view model's flow emits.
    val viewState by viewModel.viewState.collectAsState(AssignSenderState())
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so the initial event is dispatched once when the sheet enters composition and
    // not again on recomposition.
    LaunchedEffect(Unit) {
        viewModel.dispatch(initialEvent)
    }

    // The resource id is resolved here because stringResource is composable and cannot be called
    // inside the LaunchedEffect block below.
    val snackMessage = viewState.snackMessage?.let { stringResource(it) }
    // Keyed on the resolved text. showSnackbar suspends until the snackbar goes away, and then
    // OnResetSnackMessage clears snackMessage. The key then changes to null and the effect does
    // nothing. A later identical message changes the key from null again, so it is shown again.
    LaunchedEffect(snackMessage) {
        if (snackMessage != null) {
            snackbarHostState.showSnackbar(snackMessage)
            viewModel.dispatch(AssignSenderEvents.OnResetSnackMessage)
        }
    }

    // This shared summary is passed to both step 2 and step 3, so the guest or dependant wording
    // stays consistent between them.
    val defaultSubtitleSelectionSummary = stringResource(
        if (shouldUseAlternateDependentMessage) R.string.tickets_assign_guest_generic
        else R.string.tickets_assign_dependant_generic
    )

    Scaffold(
        snackbarHost = { CustomSnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(8.dp)
        ) {
            // A Box stacks its children in order, so the scrolling Column and the status overlays
            // below are drawn over the Stepper.
            Stepper(viewState.stepper)
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .fillMaxSize()
            ) {
                // The boolean from validateAssignFlowLearnMoreURLs decides whether Intro appends
                // the clickable learn-more link.
                Intro(
                    viewState,
                    { event -> viewModel.dispatch(event) },
                    navigator,
                    viewModel.validateAssignFlowLearnMoreURLs()
                )
                Spacer(modifier = Modifier.height(24.dp))
                Step1Section(
                    viewState.step1,
                    isGroupAdmin,
                    { event -> viewModel.dispatch(event) },
                    navigator
                )
                // Step 2 exists only once the view model has populated it, and its spacer is
                // inside the let so no gap is left when it is absent.
                viewState.step2?.let { step2 ->
                    Spacer(modifier = Modifier.height(16.dp))
                    // The skip and cancel owner actions get dedicated lambdas, while all other
                    // step 2 actions go through the generic dispatch lambda.
                    Step2Section(
                        isGroupAdmin,
                        assignToDependentEnabled,
                        step2,
                        hasAnyScannedTicket(viewState.step2, viewState.step3),
                        { event -> viewModel.dispatch(event) },
                        { viewModel.dispatch(AssignSenderEvents.OnOwner.Skip) },
                        { viewModel.dispatch(AssignSenderEvents.OnOwner.Cancel) },
                        stringResource(
                            if (shouldUseAlternateDependentMessage) R.string.tickets_assign_step2_dependants_guest
                            else R.string.tickets_assign_step2_dependants_dependent
                        ),
                        stringResource(
                            if (shouldUseAlternateDependentMessage) R.string.tickets_assign_step_2_dependant_sec_guest
                            else R.string.tickets_assign_dependant_sec_dependent
                        ),
                        stringResource(R.string.tickets_assign_your_ticket),
                        defaultSubtitleSelectionSummary
                    )
                }
                // hasDependents is computed once and feeds both the singular or plural cancel
                // title and the cancel-access message.
                viewState.step3?.let { step3 ->
                    val hasDependentTickets = step3.hasDependents()
                    Spacer(modifier = Modifier.height(16.dp))
                    Step3Section(
                        isGroupAdmin,
                        assignToDependentEnabled,
                        step3,
                        { event -> viewModel.dispatch(event) },
                        navigator,
                        stringResource(
                            if (!hasDependentTickets) R.string.tickets_assign_step3_cancel_assigned_single_ticket
                            else R.string.tickets_assign_step3_cancel_assigned_multiple_ticket
                        ),
                        step3MessageCancelAssignText(step3, shouldUseAlternateDependentMessage, hasDependentTickets),
                        step3MessageReassignText(step3, shouldUseAlternateDependentMessage),
                        stringResource(
                            if (shouldUseAlternateDependentMessage) R.string.tickets_assign_step3_dependants_question_guest
                            else R.string.tickets_assign_step3_dependants_question_dependent
                        ),
                        stringResource(
                            if (shouldUseAlternateDependentMessage) R.string.tickets_assign_step_3_dependant_sec_guest
                            else R.string.tickets_assign_dependant_sec_dependent
                        ),
                        defaultSubtitleSelectionSummary
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                // Navigates exactly like the back handler; the button does not dispatch any event
                // to the view model.
                Button(
                    onClick = { navigator.toMyTicketsScreen() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primary),
                ) {
                    Text(text = stringResource(R.string.tickets_assign_ok))
                }
            }

            // Overlays are emitted after the Column inside the Box, so any dialog or sheet renders
            // above the scrolling content.
            when (val viewStatus = viewState.viewStatus) {
                is AssignSenderState.ViewStatus.SpecificError -> {
                    when (val error = viewStatus.error) {
                        is AssignSenderError.BulkCancelPartialFailure -> {
                            // Retry dispatches BulkCancel again; dismiss dispatches
                            // OnResetNavigations instead.
                            RetryDialog(
                                stringResource(R.string.tickets_assign_bulk_cancel_retry_message),
                                { viewModel.dispatch(AssignSenderEvents.OnOwner.TicketConfirmed.BulkCancel) },
                                { viewModel.dispatch(AssignSenderEvents.OnResetNavigations) },
                                Modifier
                                    .align(Alignment.BottomCenter)
                                    .padding(bottom = 8.dp)
                            )
                        }

                        is AssignSenderError.AssigneeHasAlreadyBeenSelected -> {
                            // The message is formatted with the first and last name of the contact
                            // carried by the error.
                            NotificationSheet(
                                rememberModalBottomSheetState(skipPartiallyExpanded = false),
                                stringResource(R.string.tickets_assign_step3_no_tickets_assignable),
                                stringResource(
                                    R.string.tickets_assign_step3_ticket_assigned_message,
                                    error.contact.firstName,
                                    error.contact.lastName
                                ),
                                {
                                    viewModel.dispatch(
                                        AssignSenderEvents.OnAssignee.TicketSelected.ContactSelected.DismissUnableToAssignSeatWarning
                                    )
                                }
                            )
                        }

                        // Both missing-selection errors show the same generic warning sheet as
                        // ViewStatus.Error, and confirm and dismiss both reset navigations.
                        AssignSenderError.NoAssigneeTicketSelected,
                        AssignSenderError.NoOwnerTicketSelected -> {
                            WarningSheet(
                                onConfirm = { viewModel.dispatch(AssignSenderEvents.OnResetNavigations) },
                                onDismiss = { viewModel.dispatch(AssignSenderEvents.OnResetNavigations) }
                            )
                        }
                    }
                }

                is AssignSenderState.ViewStatus.Error -> {
                    WarningSheet(
                        onConfirm = { viewModel.dispatch(AssignSenderEvents.OnResetNavigations) },
                        onDismiss = { viewModel.dispatch(AssignSenderEvents.OnResetNavigations) }
                    )
                }

                // Idle draws no overlay.
                AssignSenderState.ViewStatus.Idle -> {}

                AssignSenderState.ViewStatus.Loading -> {
                    ProgressDialog()
                }
            }
        }
    }
}

/**
 * Shows the title and the explanatory text, optionally with a tappable learn-more span, and
 * performs FAQ navigation when the state requests it.
 */
@Composable
private fun Intro(
    state: AssignSenderState,
    onEvent: (AssignSenderEvents) -> Unit,
    navigator: AssignSenderNavigator,
    showLearnMore: Boolean,
) {
    Spacer(modifier = Modifier.height(24.dp))
    Text(
        text = stringResource(R.string.tickets_assign_transfer_tickets),
        color = Color(android.graphics.Color.parseColor("#121212")),
        style = MaterialTheme.typography.titleLarge
    )
    Spacer(modifier = Modifier.height(8.dp))

    val transferText = stringResource(R.string.tickets_assign_transfer_tickets_others)
    val learnMoreText = stringResource(R.string.tickets_assign_transfer_tickets_others_learnmore)
    // The same tag is used when pushing the annotation and when looking it up on click, so the two
    // must stay equal.
    val learnMoreTag = "learn_more_tag"
    val annotatedText = buildAnnotatedString {
        withStyle(SpanStyle(color = AssignTheme.colors.textPrimary)) {
            append(transferText)
        }
        // When showLearnMore is false, no annotation is pushed, so every tap finds nothing and no
        // event is sent.
        if (showLearnMore) {
            append(" ")
            pushStringAnnotation(learnMoreTag, "action")
            withStyle(SpanStyle(color = AssignTheme.colors.primary)) {
                append(learnMoreText)
            }
            pop()
        }
    }

    // The effect at 271 runs only after OnLearnMoreClick leads the view model to set
    // showTransferFAQ; this click handler only reports the tap.
    ClickableText(
        text = annotatedText,
        style = MaterialTheme.typography.bodyMedium.copy(color = AssignTheme.colors.textPrimary),
        onClick = { offset ->
            if (annotatedText.getStringAnnotations(learnMoreTag, offset, offset).firstOrNull() != null) {
                onEvent(AssignSenderEvents.OnLearnMoreClick)
            }
        }
    )

    // Acts as a one-shot: it opens the FAQs, then OnResetNavigations is dispatched so that
    // showTransferFAQ can be set again on a later tap.
    LaunchedEffect(state.showTransferFAQ) {
        if (state.showTransferFAQ) {
            navigator.toFaqs()
            onEvent(AssignSenderEvents.OnResetNavigations)
        }
    }
}

/**
 * Two-argument wrapper that supplies a fresh sheet state and the fixed something-wrong, resubmit
 * and OK texts, forwarding only the two callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WarningSheet(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    WarningSheet(
        rememberModalBottomSheetState(skipPartiallyExpanded = false),
        stringResource(R.string.tickets_assign_something_wrong),
        stringResource(R.string.tickets_assign_resubmit),
        stringResource(R.string.tickets_assign_ok),
        { onConfirm() },
        { onDismiss() }
    )
}

@Composable
private fun WarningSheetPreview() {
    WarningSheet(
        onConfirm = {},
        onDismiss = {}
    )
}

/**
 * && binds tighter than ||, so this is true when either present step reports scanned tickets, and
 * false when both are null.
 */
private fun hasAnyScannedTicket(step2: AssignSenderState.Step2?, step3: AssignSenderState.Step3?): Boolean =
    step2 != null && step2.hasScannedTickets || step3 != null && step3.hasScannedTickets

/** True when the assignee of the ticket whose transfer is being cancelled also holds dependant tickets. */
private fun AssignSenderState.Step3.hasDependents(): Boolean {
    // If no cancel dialog is open, contact is null, and the lookup below matches the first ticket
    // whose assignee or assignee contact is null.
    val contact = confirmed?.showCancelTransferDialog?.contact
    val tickets = confirmed?.tickets ?: return false
    val ticket = tickets.firstOrNull { it.assignee?.contact == contact }
    val dependantTickets = ticket?.assignee?.dependantTickets
    // A missing ticket, a missing assignee, a null list and an empty list all give false.
    return dependantTickets != null && dependantTickets.isNotEmpty()
}

@Composable
private fun step3MessageCancelAssignText(
    step: AssignSenderState.Step3,
    isGuest: Boolean,
    hasDependents: Boolean,
): String {
    // Falls back to an empty name when no cancel-transfer dialog is open; the name is the single
    // format argument of the chosen message.
    val contactName = step.confirmed?.showCancelTransferDialog?.contact?.let {
        "${it.firstName} ${it.lastName}"
    } ?: ""
    return stringResource(
        if (isGuest) {
            if (!hasDependents) R.string.tickets_assign_step3_cancel_access_message_dependent
            else R.string.tickets_assign_step3_cancel_access_message_guest
        } else {
            R.string.tickets_assign_step3_cancel_access_message_dependent
        },
        contactName
    )
}

@Composable
private fun step3MessageReassignText(
    step: AssignSenderState.Step3,
    isGuest: Boolean,
): String {
    // Both names come from the contact-edit confirmation dialog and default to empty when it is
    // not shown. They are passed as format arguments with the previous name first and the updated
    // name second.
    val previousFirstName =
        step.assigneeSelection?.contactSelected?.showConfirmContactEditDialog?.previousContact?.firstName ?: ""
    val updatedFirstName =
        step.assigneeSelection?.contactSelected?.showConfirmContactEditDialog?.updatedContact?.firstName ?: ""
    return stringResource(
        if (isGuest) R.string.tickets_assign_step3_reassign_tickets_message_guest
        else R.string.tickets_assign_step3_reassign_tickets_message_dependent,
        previousFirstName,
        updatedFirstName
    )
}
