/*
 * Shows a slide-in list of pending transfers and assigns, with a modal bottom sheet over it that
 * confirms or declines one chosen transfer invite. Picking an invite stores it in selectedInvite
 * and opens the sheet. Declining hides the sheet and clears the invite. Accepting calls
 * acceptTicket on the event details view model, then passes the scope, the sheet state and a
 * visibility callback to the caller. The list's visibility lives in contentVisible: it turns on at
 * first composition and turns off on dismiss, through the accept callback, or when the assign
 * details state reports an accept.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.dranotix.tickets.eventlist.EventsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun PendingTransferModal(
    eventsViewModel: EventsViewModel,
    eventDetailsViewModel: EventDetailsViewModel,
    assignDetailsViewModel: AssignDetailsViewModel,
    transferList: List<Invite>,
    assignList: List<PendingAssign>,
    onAcceptInvite: (Invite, CoroutineScope, ModalBottomSheetState, (Boolean) -> Unit) -> Unit
) {
    // Starts false so the first LaunchedEffect can flip it to true. That flip makes
    // AnimatedVisibility play the slide-in from the bottom (initialOffsetY is the full height)
    // rather than appear already shown.
    var contentVisible by remember { mutableStateOf(false) }
    // While this is null, sheetContent draws nothing, so the sheet has content only after an
    // invite is picked.
    var selectedInvite by remember { mutableStateOf<Invite?>(null) }
    val assignDetailsState by assignDetailsViewModel.viewState.collectAsState()
    // The sheet starts hidden, and confirmStateChange returning true accepts every state change,
    // including drags and scrim taps.
    val sheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmStateChange = { true }
    )
    val coroutineScope = rememberCoroutineScope()

    // With Unit as its key, this effect runs once each time the composable enters composition.
    LaunchedEffect(Unit) {
        contentVisible = true
    }
    // Once an assign has been accepted, close the sheet and hide the list
    LaunchedEffect(assignDetailsState.accept) {
        // The effect also runs at first composition, when accept is still null. This check keeps
        // the sheet and list in place until a real accept arrives.
        if (assignDetailsState.accept != null) {
            sheetState.hide()
            contentVisible = false
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            selectedInvite?.let { invite ->
                AcceptTransferBottomSheetContent(
                    eventsViewModel,
                    inviteItem = invite,
                    onDecline = {
                        coroutineScope.launch {
                            // hide() suspends until the sheet is hidden, and only then is
                            // selectedInvite cleared. This keeps the invite drawn while the sheet
                            // slides away instead of emptying it mid-animation.
                            sheetState.hide()
                            selectedInvite = null
                        }
                    },
                    onAccept = {
                        eventDetailsViewModel.acceptTicket(
                            inviteId = invite.inviteId,
                            eventId = invite.eventId,
                            orderId = invite.orderId,
                            source = invite.source
                        )
                        onAcceptInvite(invite, coroutineScope, sheetState) { accept ->
                            contentVisible = accept
                        }
                    }
                )
            }
        },
        sheetState = sheetState,
        content = {
            AnimatedVisibility(
                visible = contentVisible,
                enter = slideInVertically(animationSpec = tween(300), initialOffsetY = { it }),
                exit = slideOutVertically(),
            ) {
                // The list keeps no selection or dismissal state of its own; its callbacks only
                // write into this composable's state and sheet.
                PendingTransfersAssignsScreen(
                    viewModel = assignDetailsViewModel,
                    pendingTransfers = transferList,
                    pendingAssigns = assignList,
                    onInviteSelected = { item ->
                        selectedInvite = item
                        coroutineScope.launch {
                            // selectedInvite is set before this launch, so the sheet already has
                            // content when show() starts opening it.
                            sheetState.show()
                        }
                    },
                    onDismiss = {
                        contentVisible = false
                        coroutineScope.launch {
                            // On dismiss, the list starts sliding out at once, while the sheet
                            // hides asynchronously in the coroutine.
                            sheetState.hide()
                            selectedInvite = null
                        }
                    },
                )
            }
        }
    )
}
