/*
 * Shows the details of a pending ticket assign and lets the user accept it. On first composition
 * it asks the view model to load the details. It then draws from two parts of the view state: the
 * details load, which gives the sheet, an error toast and a progress dialog, and the accept
 * action, which gives a success toast and callback, a warning sheet and a progress dialog.
 * Confirming in the sheet sends an accept event with the same flag and ids used for loading. A
 * successful accept calls onAccepted and then sends Finish to the view model.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import android.widget.Toast
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import com.dranotix.tickets.newarchitecture.assign.common.ui.ProgressDialog
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssignDetailsScreen(
    viewModel: AssignDetailsViewModel = koinViewModel(),
    isArchtics: Boolean,
    eventId: String,
    assignId: String,
    onAccepted: (eventId: String) -> Unit,
    onLearnMoreClick: (link: String) -> Unit,
    onCancelClick: () -> Unit,
) {
    // collectAsState recomposes the screen each time the view model emits a new state.
    val viewState by viewModel.viewState.collectAsState()
    val context = LocalContext.current
    // Keyed on Unit, so the load event is sent once when the screen enters composition, and not
    // again if isArchtics, eventId or assignId change later.
    LaunchedEffect(Unit) { viewModel.onEvent(AssignDetailsEvents.LoadDetails(isArchtics, eventId, assignId)) }

    Scaffold { paddingValues ->
        viewState.details?.let { stateLoading ->
            stateLoading.data?.let { assignDetails ->
                val learnMoreLink = stringResource(R.string.tickets_assign_learn_more_link_prod)
                // The sheet gets a PendingTransferDetails.Assign rebuilt from the loaded data,
                // with its source set to ARCHTICS when isArchtics is true and HOST otherwise.
                AssignDetailsSheet(
                    assignDetails = PendingTransferDetails.Assign(assignDetails.assignId, assignDetails.eventId,
                        if (isArchtics) EventSource.ARCHTICS else EventSource.HOST, assignDetails.eventTitle,
                        assignDetails.eventDescription, assignDetails.eventImage,
                        assignDetails.tickets),
                    onCancel = { onCancelClick() },
                    onConfirm = { viewModel.onEvent(AssignDetailsEvents.AcceptAssign(isArchtics, eventId, assignId)) },
                    onLearnMore = { onLearnMoreClick(learnMoreLink) },
                    modifier = Modifier.padding(paddingValues)
                )
            }
            // The effect is keyed on the error value, so the toast shows once per distinct error
            // rather than on each recomposition.
            stateLoading.error?.let { LaunchedEffect(it) { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() } }
            // Data, error and isLoading are checked independently, so the progress dialog can
            // appear over the sheet.
            if (stateLoading.isLoading) ProgressDialog()
        }
        viewState.accept?.let { stateAccept ->
            stateAccept.isAccepted?.let {
                // The count is passed twice: once to pick the plural form and once as the format
                // argument, so 1 selects the singular text and 3 the plural text filled with 3.
                val acceptedMessage =
                    pluralStringResource(R.plurals.tickets_assign_assigned_tickets, it.ticketsCount, it.ticketsCount)
                // This runs in an effect keyed on the accepted result, so the toast, the callback
                // and Finish run once per result rather than on each recomposition.
                LaunchedEffect(it) {
                    Toast.makeText(
                        context,
                        acceptedMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                    // Reports the eventId parameter given to the screen, not the one from the
                    // loaded details.
                    onAccepted(eventId)
                    viewModel.onEvent(AssignDetailsEvents.Finish)
                }
            }
            stateAccept.error?.let {
                // The sheet stays as long as the view state holds an accept error, and both the
                // button and a dismissal send OnCloseErrorMessage.
                WarningSheet(
                    sheetState = rememberModalBottomSheetState(false),
                    titleText = stringResource(R.string.tickets_assign_something_went_wrong),
                    subtitleText = stringResource(R.string.tickets_assign_resubmit_form),
                    buttonText = stringResource(R.string.tickets_assign_ok),
                    onButtonClick = { viewModel.onEvent(AssignDetailsEvents.OnCloseErrorMessage) },
                    onDismiss = { viewModel.onEvent(AssignDetailsEvents.OnCloseErrorMessage) },
                    modifier = Modifier.padding(paddingValues)
                )
            }
            // This check is separate from the details dialog, so both progress dialogs can show if
            // both parts of the state are loading.
            if (stateAccept.isLoading) ProgressDialog()
        }
    }
}
