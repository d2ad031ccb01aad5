/*
 * Shows the pending transfer list as a modal that slides up from the bottom, with its visibility
 * driven only by EventsViewModel state. Back press, the screen's dismiss callback and an accepted
 * transfer all send the same DismissPendingTransferList intent, so the view model stays the single
 * owner of whether the list is open.
 */
@file:JvmName("PendingTransfersModalKt")

package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.eventlist.EventsViewModel
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer

import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

@Composable
fun PendingTransfersModal(
    eventsViewModel: EventsViewModel,
    onClickPendingTransfer: (PendingTransfer) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so the effects below react only
    // while the screen is active.
    val eventsState by eventsViewModel.uiState.collectAsStateWithLifecycle()

    // Close the list once a pending transfer has been accepted
    LaunchedEffect(eventsState.pendingTransferAcceptanceState) {
        // The effect restarts on each change of acceptance state, so every change into
        // ContentState.Data closes the list once; any other state leaves it open.
        if (eventsState.pendingTransferAcceptanceState is ContentState.Data) {
            eventsViewModel.invoke(EventsViewModel.Intent.DismissPendingTransferList)
        }
    }

    // The handler is enabled only while the list is showing, so other back handlers get the press
    // when the list is hidden.
    BackHandler(eventsState.isPendingTransferListShowing) {
        eventsViewModel.invoke(EventsViewModel.Intent.DismissPendingTransferList)
    }

    // Both the enter and exit transitions run for 300 ms; the list slides in from the bottom.
    AnimatedVisibility(
        visible = eventsState.isPendingTransferListShowing,
        enter = slideInVertically(tween(300)) { it },
        exit = slideOutVertically(tween(300)) { it },
    ) {
        PendingTransfersAssignsScreen(
            eventsState.pendingTransfers,
            { transfer -> onClickPendingTransfer(transfer) },
            { eventsViewModel.invoke(EventsViewModel.Intent.DismissPendingTransferList) },
        )
    }
}
