/*
 * Turns screen events into InvitesState values, published through one LiveData that the screen
 * reads via getInvites. dispatch launches a coroutine in viewModelScope for most events, collects
 * the matching interactor's flow and maps each Loading, Success or Error result to a state. A
 * subscription started in init runs for the ViewModel's lifetime and reports accept progress and
 * completion, while the AcceptInvite branch only reports errors and drives polling. Each emission
 * builds a new InvitesState, so the latest one wins and fields set by earlier emissions do not
 * carry over.
 */
package com.dranotix.tickets.transfer.inapp.invites.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicketResult
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicketResult
import com.dranotix.core.arch.domain.result.BaseResult
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.accept.AcceptTransferPollingUseCase
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.EventDetailsResult
import com.dranotix.tickets.transfer.inapp.details.domain.interactors.GetEventDetails
import com.dranotix.tickets.transfer.inapp.details.ui.mapper.mapToUI
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.AreInvitesBeingAccepted
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.InviteResult
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.RemoveInvite
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState.ErrorInviteType
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState.LoadingType
import com.dranotix.tickets.transfer.inapp.invites.ui.InvitesEvents
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * ViewModel of the list of incoming invites.
 */
internal class InvitesViewModel(
    private val getInvitesInteractor: GetInvites,
    private val removeInviteInteractor: RemoveInvite,
    private val areInvitesBeingAcceptedInteractor: AreInvitesBeingAccepted,
    private val getEventDetailsInteractor: GetEventDetails,
    private val acceptTicketInteractor: AcceptTicket,
    private val subscribeAcceptTicketInteractor: SubscribeAcceptTicket,
    private val acceptTransferPollingUseCase: AcceptTransferPollingUseCase
) :
    ViewModel() {

    /**
     * Only this class writes it. It starts with no value, so observers receive nothing until the
     * first event or subscription result arrives.
     */
    private val state: MutableLiveData<InvitesState> = MutableLiveData()

    /**
     * Subscribing here, before any dispatch, ensures that accepts started from this screen or
     * elsewhere are reported from the start.
     */
    init {
        viewModelScope.launch {
            // collectLatest would cancel an unfinished handler when a new result arrives, but each
            // handler here is a plain assignment, so every result is still applied.
            subscribeAcceptTicketInteractor().collectLatest {
                // Only Loading and Success change the state. Any other subscription result is
                // dropped here, so accept errors appear only through the AcceptInvite branch.
                when (it) {
                    is SubscribeAcceptTicketResult.Loading ->
                        state.value =
                            InvitesState(
                                loadingType =
                                InvitesState.LoadingType.AcceptInvite(it.inviteId)
                            )
                    is SubscribeAcceptTicketResult.Success ->
                        state.value =
                            InvitesState(inviteAccepted = it.inviteId)
                    else -> {}
                }
            }
        }
    }

    fun dispatch(event: InvitesEvents) {
        when (event) {
            // Emits a request flag and nothing else; no events are loaded in this class.
            InvitesEvents.LoadEvents -> {
                state.value =
                    InvitesState(loadEvents = true)
            }
            is InvitesEvents.ViewInviteDetails -> {
                viewModelScope.launch {
                    // Only the event data is fetched. The sender names, email, note and ids are
                    // copied from the dispatched event into the UI model alongside it.
                    getEventDetailsInteractor(event.eventId, event.inviteId, event.source).collectLatest {
                        when (it) {
                            is EventDetailsResult.Success -> {
                                state.value =
                                    InvitesState(
                                        inviteDetails =
                                        it.data.mapToUI(
                                            event.senderName, event.senderLastName, event.senderEmail, event.note,
                                            event.eventId,
                                            event.inviteId,
                                            event.orderId, event.source
                                        )
                                    )
                            }
                            is EventDetailsResult.Error -> {
                                // The error message is kept so the screen can tell a details
                                // failure apart from a list or accept failure.
                                state.value =
                                    InvitesState(
                                        errorType = ErrorInviteType.InviteDetails(msg = it.errorMsg)
                                    )
                            }
                            is EventDetailsResult.Loading -> {
                                // Uses a details-specific loading type, so the screen can show
                                // progress for this request separately from list loading.
                                state.value =
                                    InvitesState(
                                        loadingType = LoadingType.InviteDetails
                                    )
                            }
                        }
                    }
                }
            }
            is InvitesEvents.LoadInvites -> {
                viewModelScope.launch {
                    // forceRefresh is passed straight to GetInvites; this class does not cache
                    // anything itself.
                    getInvitesInteractor(event.forceRefresh).collectLatest {
                        when (it) {
                            is InviteResult.Success -> {
                                // Both conditions are needed for the combined empty state. For
                                // example, with no invites and isEventsEmpty false, the else
                                // branch emits invites as an empty list.
                                state.value =
                                    if (it.data.isEmpty() && event.isEventsEmpty) {
                                        InvitesState(noEventsAndNoInvites = true)
                                    } else {
                                        InvitesState(
                                            invites = it.data.map { invite ->
                                                InviteItem(
                                                    invite.senderName, invite.senderLastName, invite.senderEmail, invite.note,
                                                    inviteId = invite.inviteId,
                                                    eventId = invite.eventId, orderId = invite.orderId, source = invite.source,
                                                    showTransferInviteDetails = invite.showTransferInviteDetails, eventName = invite.eventName,
                                                    eventImage = invite.eventImage, eventDate = invite.eventDate, eventPlace = invite.eventPlace,
                                                    eventCity = invite.eventCity,
                                                    acceptingState = when (invite.acceptedStatus) {
                                                        // The when has no else branch, so adding a value to
                                                        // AcceptedStatus fails to compile until it is mapped
                                                        // here.
                                                        Invite.AcceptedStatus.IDLE -> InviteItem.State.NORMAL
                                                        Invite.AcceptedStatus.LOADING -> InviteItem.State.ACCEPTING
                                                        Invite.AcceptedStatus.DONE -> InviteItem.State.ACCEPTED
                                                    }
                                                )
                                            }
                                        )
                                    }
                            }
                            is InviteResult.Error -> {
                                // Uses the list-specific error type, which carries only the
                                // message and no invite id.
                                state.value =
                                    InvitesState(
                                        errorType = ErrorInviteType.InvitesList(msg = it.errorMsg)
                                    )
                            }
                            is InviteResult.Ignore -> {
                                // Ignore carries no list, so the result depends only on
                                // isEventsEmpty: true gives the combined empty state, false a
                                // default InvitesState.
                                state.value =
                                    if (event.isEventsEmpty) {
                                        InvitesState(noEventsAndNoInvites = true)
                                    } else {
                                        InvitesState()
                                    }
                            }
                            is InviteResult.Loading -> state.value =
                                InvitesState(loadingType = LoadingType.Invites)
                        }
                    }
                }
            }
            is InvitesEvents.DismissInvite -> {
                viewModelScope.launch {
                    // Removal is awaited before the dismiss state is emitted, so the id is
                    // published only after RemoveInvite returns.
                    removeInviteInteractor(event.id)
                    state.value = InvitesState(inviteToDismiss = event.id)
                    // Checked after the dismiss state is set, so that state is always emitted at
                    // least once.
                    val areInvitesBeingAccepted = areInvitesBeingAcceptedInteractor()

                    // If no accept is in progress, the dismiss state is replaced at once by a
                    // default state. Otherwise inviteToDismiss stays as the latest value until the
                    // next emission.
                    if (!areInvitesBeingAccepted) {
                        state.value =
                            InvitesState()
                    }
                }
            }
            is InvitesEvents.AcceptInvite -> {
                viewModelScope.launch {
                    // The error state carries the invite id from the result, so the screen can
                    // attach the failure to the right row.
                    acceptTicketInteractor(event.inviteId, event.eventId, event.orderId, event.source).collectLatest {
                        when (it) {
                            is AcceptTicketResult.Error ->
                                state.value =
                                    InvitesState(
                                        errorType =
                                        ErrorInviteType.AcceptInvite(it.errorMsg, it.inviteId)
                                    )
                            // Loading and Success emit nothing here. The accept-loading and
                            // accepted states come only from the subscription started in init.
                            AcceptTicketResult.Loading -> {}
                            AcceptTicketResult.Success -> {}
                            // The accept finishes later: its polling's end reaches the subscription
                            // too, as the details screen reports it.
                            is AcceptTicketResult.PollingRequired ->
                                if (acceptTransferPollingUseCase(it.pollingKey, it.pollingRate, it.inviteId) is BaseResult.Success) {
                                    // The polling call suspends this collector. The invite is
                                    // marked done only when polling returns BaseResult.Success.
                                    AcceptTicketHelper.setInviteAcceptingDone(it.inviteId)
                                } else {
                                    // Any result other than BaseResult.Success, not only an
                                    // explicit error, marks the invite as failed.
                                    AcceptTicketHelper.setInviteFailed(it.inviteId)
                                }
                        }
                    }
                }
            }
        }
    }

    /**
     * Exposes the state as read-only LiveData, so only this ViewModel can set values.
     */
    fun getInvites(): LiveData<InvitesState> = state
}
