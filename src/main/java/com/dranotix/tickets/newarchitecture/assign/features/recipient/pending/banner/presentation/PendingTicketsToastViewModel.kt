/*
 * Holds one screen state with pending assignments, pending transfers and a navigation target, and
 * updates it from two use cases. Each call to onEvent launches a coroutine in viewModelScope that
 * collects the matching use-case flow. Every write builds a copy of the current state, so fields
 * that a step does not set keep their values. A navigation target is held for DELAY milliseconds
 * and then set back to Idle, so observers see it as a short pulse. On a click, a config flag picks
 * the path: with the flag off only assignments are read, and with it on assignments and transfers
 * are merged.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.AssignResult
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.GetInvites
import com.dranotix.tickets.transfer.inapp.invites.domain.interactors.InviteResult
import com.dranotix.tickets.transfer.inapp.invites.domain.model.Invite
import com.dranotix.tickets.util.Log

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

import util.DateUtils

class PendingTicketsToastViewModel(
    private val getPendingAssigns: GetPendingAssigns,
    private val getPendingTransfers: GetInvites
): ViewModel() {

    private val configManager: ConfigManager by lazy {
        ConfigManager.getInstance()
    }

    /**
     * Only this class writes the mutable flow; observers get the read-only viewState.
     */
    private val _viewState: MutableStateFlow<PendingTicketsToastState> = MutableStateFlow(PendingTicketsToastState())
    val viewState: StateFlow<PendingTicketsToastState> = _viewState

    private suspend fun combineTransferAndAssignList(
        pendingAssignList: Flow<AssignResult>,
        pendingTransferList: Flow<InviteResult>
    ) {
        // combine first emits once both flows have produced a value, then again on each new value
        // from either flow. A non-Success result on one side counts as an empty list, so the other
        // side's items can still drive navigation.
        pendingAssignList.combine(pendingTransferList) { assignList, transferList ->
            val assigns: List<PendingAssign> = when (assignList) {
                is AssignResult.Success -> assignList.data
                else -> emptyList()
            }

            val transfers: List<PendingAssign> = when (transferList) {
                is InviteResult.Success -> toPendingAssignList(
                    transferList.data)
                else -> emptyList()
            }

            // Only emptiness is checked below, so the order of transfers before assigns does not
            // change the outcome.
            val allAssigns = transfers + assigns

            allAssigns
        }.collectLatest {
            // On this path any non-empty list, even one with a single item, goes to the list
            // screen.
            val navigation = if (it.isNotEmpty()) PendingTicketsToastState.Navigation.ToPendingAssignsList else PendingTicketsToastState.Navigation.Idle
            _viewState.emit(_viewState.value.copy(navigation = navigation))
            delay(DELAY)
            _viewState.emit(_viewState.value.copy(navigation = PendingTicketsToastState.Navigation.Idle))
        }
    }

    private suspend fun getPendingAssigns() {
        // Success replaces pendingAssigns as a whole. Error only logs, so the previous list stays
        // in the state.
        getPendingAssigns.invoke(true).collectLatest {
            when (it) {
                is AssignResult.Error -> {
                    Log.e("Pending tickets for toast", it.errorMsg)
                }
                // Ignore and Loading leave the state untouched.
                AssignResult.Ignore -> return@collectLatest
                AssignResult.Loading -> return@collectLatest
                is AssignResult.Success -> _viewState.emit(_viewState.value.copy(pendingAssigns = it.data))
            }
        }
    }

    private suspend fun getPendingTransfers() {
        getPendingTransfers.invoke(true).collectLatest {
            when(it) {
                is InviteResult.Error -> Log.e("Pending tickets for toast", it.errorMsg)
                InviteResult.Ignore -> return@collectLatest
                InviteResult.Loading -> return@collectLatest
                is InviteResult.Success -> _viewState.emit(_viewState.value.copy(pendingTransfers = it.data))
            }
        }
    }

    /**
     * With the flag off, zero items give Idle. One item gives details built from that item's
     * eventId, assignId and source. Three items give the list.
     */
    private suspend fun onViewClicked() {
        if (!configManager.isEventsRedesignEnabled()) {
            getPendingAssigns.invoke(false).collectLatest {
                when (it) {
                    is AssignResult.Error -> Log.e("Pending tickets for toast", it.errorMsg)
                    AssignResult.Ignore -> return@collectLatest
                    AssignResult.Loading -> return@collectLatest
                    is AssignResult.Success -> {
                        val navigation = if(it.data.isEmpty()) {
                            PendingTicketsToastState.Navigation.Idle
                        } else if (it.data.count() == SINGLE_ASSIGNMENT) {
                            PendingTicketsToastState.Navigation.ToPendingAssignDetails(it.data.first().eventId, it.data.first().assignId, it.data.first().source)
                        } else {
                            PendingTicketsToastState.Navigation.ToPendingAssignsList
                        }

                        _viewState.emit(_viewState.value.copy(navigation = navigation))
                        delay(DELAY)
                        _viewState.emit(_viewState.value.copy(navigation = PendingTicketsToastState.Navigation.Idle))
                    }
                }
            }
        } else {
            val pendingAssignsFlow = getPendingAssigns.invoke(false)
            val pendingTransfersFlow = getPendingTransfers.invoke(false)
            combineTransferAndAssignList(pendingAssignsFlow, pendingTransfersFlow)
        }

    }

    /**
     * Invites whose eventName is null or blank are dropped, so three invites with one blank name
     * yield two items. Other nullable text fields become empty strings, and inviteId is used as
     * assignId.
     */
    private fun toPendingAssignList(invites: List<Invite>): List<PendingAssign> {
        return invites
            .filter { !it.eventName.isNullOrBlank() }
            .map {
                PendingAssign(
                    eventId = it.eventId,
                    assignId = it.inviteId,
                    ticketCount = it.ticketCount,
                    eventName = it.eventName ?: "",
                    eventImage = it.eventImage ?: "",
                    eventDate = DateUtils.getDate(it.eventDate?.date, it.eventDate?.time),
                    eventPlace = it.eventPlace ?: "",
                    eventTown = it.eventCity ?: "",
                    source = it.source.toString()
                )
            }
    }

    /**
     * Each event gets its own coroutine, and earlier ones are not cancelled here.
     */
    fun onEvent(event: PendingTicketsToastEvents) = viewModelScope.launch {
        when (event) {
            PendingTicketsToastEvents.ViewClicked -> onViewClicked()
            PendingTicketsToastEvents.GetPendingAssigns -> getPendingAssigns()
            PendingTicketsToastEvents.GetPendingTransfers -> getPendingTransfers()
        }
    }

    companion object {
        private const val SINGLE_ASSIGNMENT = 1
        /**
         * The navigation pulse lasts this many milliseconds before the reset to Idle.
         */
        private const val DELAY = 500L
    }
}
