/*
 * Collects the invites state from the event list view model and turns each emitted state into one
 * branch of handling. The when takes the first field that is set, so a state that carries both a
 * list and an error only loads the list. On-screen changes go to InvitesUIActions, and navigation
 * and schedule refreshes go to InvitesFlowActions. Some branches send events back into the view
 * model instead of touching the UI. Each call to listenEvents starts another collector.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.eventlist.TmxEventListViewModel
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState
import com.dranotix.tickets.transfer.inapp.invites.ui.interactions.InvitesFlowActions
import com.dranotix.tickets.transfer.inapp.invites.ui.interactions.InvitesUIActions
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class InvitesScreen(
    private val viewModel: TmxEventListViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val uiAction: InvitesUIActions,
    private val flowAction: InvitesFlowActions
) {

    fun listenEvents() {
        // The collector lives in the lifecycle owner's scope, so it is cancelled with that owner
        // and handles no further states after that.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.invites.collect { state ->
                when {
                    // Branch order sets the priority: in the same emission, a non-null invites
                    // list wins over details, acceptance, dismissal, loading, error and flag
                    // states.
                    state.invites != null -> {
                        uiAction.loadInvites(state.invites)
                    }
                    state.inviteDetails != null -> {
                        flowAction.goToDetailsScreen(state.inviteDetails)
                    }
                    state.inviteAccepted != null -> {
                        // A separate coroutine runs the timed sequence, so its 10 seconds of delay
                        // do not block collection of later states. For example, accepting at t=0
                        // shows the banner, refreshes the schedule skipping cache at t=5s and
                        // dispatches DismissInvite at t=10s.
                        lifecycleOwner.lifecycleScope.launch {
                            uiAction.showTransferCompleteBannerForInvite(state.inviteAccepted)
                            // Wait 5 seconds to show the banner in each invite item
                            delay(5000)
                            // Get new schedule
                            flowAction.loadEventsSkipCache()
                            // Wait 5 more seconds to remove the invite item from the invites list
                            delay(5000)
                            // Dismiss invite
                            viewModel.dispatchInviteEvent(InvitesEvents.DismissInvite(state.inviteAccepted))
                        }
                    }
                    state.inviteToDismiss != null -> {
                        uiAction.dismissInvite(state.inviteToDismiss)
                    }
                    state.loadingType != InvitesState.LoadingType.Idle -> {
                        // Idle is listed only so the when covers every LoadingType; the outer
                        // condition already excludes it.
                        when (state.loadingType) {
                            is InvitesState.LoadingType.AcceptInvite -> {
                                uiAction.showLoadingForInvite(state.loadingType.inviteId)
                            }
                            InvitesState.LoadingType.InviteDetails -> {
                                uiAction.showLoadingForDetails()
                            }
                            InvitesState.LoadingType.Invites -> {
                                uiAction.showLoadingForFetchingInvites()
                            }
                            InvitesState.LoadingType.Idle -> {
                                // No-op
                            }
                            is InvitesState.LoadingType.LoadingCompleted -> {
                                // LoadingCompleted puts the given invite row back into its normal,
                                // non-accepting look.
                                uiAction.showNormalState(state.loadingType.inviteId)
                            }
                        }
                    }
                    state.errorType != InvitesState.ErrorInviteType.None -> {
                        when (state.errorType) {
                            InvitesState.ErrorInviteType.None -> {
                                // No-op
                            }
                            is InvitesState.ErrorInviteType.AcceptInvite -> {
                                uiAction.showErrorForAcceptingInvite(state.errorType.msg)
                                // After an accept failure the row is also reset, so it does not
                                // stay in the accepting state. Failed below only shows the message
                                // and leaves any row as it is.
                                uiAction.showNormalState(state.errorType.inviteId)
                            }
                            is InvitesState.ErrorInviteType.InviteDetails -> {
                                uiAction.showErrorForFetchingDetails(state.errorType.msg)
                            }
                            is InvitesState.ErrorInviteType.InvitesList -> {
                                uiAction.showErrorForFetchingInvites(state.errorType.msg)
                            }
                            is InvitesState.ErrorInviteType.Failed -> {
                                uiAction.showErrorForAcceptingInvite(
                                    state.errorType.msg
                                )
                            }
                        }
                    }
                    state.loadEvents -> {
                        flowAction.loadEvents()
                    }
                    state.loadInvites -> {
                        // This branch asks the view model to load invites, passing true, rather
                        // than updating the UI. Any resulting state arrives through this same
                        // collector.
                        viewModel.dispatchInviteEvent(
                            InvitesEvents.LoadInvites(
                                true
                            )
                        )
                    }
                    state.noEventsAndNoInvites -> {
                        uiAction.showNoEventsAndNoInvitesScreen()
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }
}
