/*
 * Process-wide store for the more-ticket-actions flow: one state flow carries web-view and
 * seat-selection state, and one shared flow carries SMS data. Callers send events through
 * dispatch, which builds a whole new state for each event instead of editing the current one. Any
 * field an event does not set therefore returns to its default. Subscribers elsewhere react to the
 * state and dispatch follow-up events.
 */
package com.dranotix.tickets.moreticketactions

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object MoreTicketActionsFlow {

    /**
     * StateFlow keeps only the latest value and drops an emit equal to the current one.
     * Dispatching a reset while the state is already default therefore notifies no one. A new
     * collector receives the current value at once.
     */
    private val _moreTicketActionsState: MutableStateFlow<MoreTicketActionsState> =
        MutableStateFlow(MoreTicketActionsState())
    val moreTicketActionsState: StateFlow<MoreTicketActionsState> = _moreTicketActionsState.asStateFlow()

    /**
     * Has no replay and no buffer. emit suspends until every current subscriber takes the value,
     * and with no subscriber the value is lost. A collector must therefore be active before
     * OnSentSMSSelected is dispatched.
     */
    private val _smsDataState: MutableSharedFlow<MoreTicketActionsJSInterface.SmsData> = MutableSharedFlow()
    val smsDataState: MutableSharedFlow<MoreTicketActionsJSInterface.SmsData> = _smsDataState

    /**
     * Suspends, so callers need a coroutine. The SMS branch can wait on slow subscribers.
     */
    internal suspend fun dispatch(event: MoreTicketActionsEvent) {
        when (event) {
            MoreTicketActionsEvent.OnMoreTicketActionsClicked -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        webViewState = MoreTicketActionsState.WebViewState.Start
                    )
                )
            }
            MoreTicketActionsEvent.OnTransferSellArchticsClicked -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        webViewState = MoreTicketActionsState.WebViewState.StartTransferSell
                    )
                )
            }
            MoreTicketActionsEvent.OnMoreTicketActionsPageStarted -> {
                // Gives the same default state as OnDeepLinkShown and OnNextClicked, and serves as
                // a reset after a signal has been consumed.
                _moreTicketActionsState.emit(MoreTicketActionsState())
            }
            MoreTicketActionsEvent.OnCancelTransferSelected -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        webViewState = MoreTicketActionsState.WebViewState.Close
                    )
                )
            }
            MoreTicketActionsEvent.NoneAction -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        webViewState = MoreTicketActionsState.WebViewState.Idle
                    )
                )
            }
            is MoreTicketActionsEvent.OnCloseWithDeeplinkSelected -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        webViewState = MoreTicketActionsState.WebViewState.CloseWithDeeplink(
                            deeplink = event.deeplink
                        )
                    )
                )
            }
            MoreTicketActionsEvent.OnDeepLinkShown -> {
                _moreTicketActionsState.emit(MoreTicketActionsState())
            }
            is MoreTicketActionsEvent.OnSMSTransferSelected -> {
                // Sets both parts in one emit: the web view closes and the event ids pass to seat
                // selection.
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        webViewState = MoreTicketActionsState.WebViewState.Close,
                        seatSelectionState = MoreTicketActionsState.SeatSelectionState.TransferViaSMS(
                            event.eventIds
                        )
                    )
                )
            }
            is MoreTicketActionsEvent.OnSentSMSSelected -> {
                // The only branch that leaves the state flow untouched.
                _smsDataState.emit(event.smsData)
            }
            is MoreTicketActionsEvent.OnSeatSelectionViewOpened -> {
                // Starts the seat hand-off chain: SelectSeats, then OnSeatsSelected gives
                // MoveNext, then OnNextClicked resets. webViewState drops back to its default
                // here.
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        seatSelectionState = MoreTicketActionsState.SeatSelectionState.SelectSeats(
                            selectedEvents = event.eventTickets
                        )
                    )
                )
            }
            MoreTicketActionsEvent.OnSeatsSelected -> {
                _moreTicketActionsState.emit(
                    MoreTicketActionsState(
                        seatSelectionState = MoreTicketActionsState.SeatSelectionState.MoveNext
                    )
                )
            }
            MoreTicketActionsEvent.OnNextClicked -> {
                _moreTicketActionsState.emit(MoreTicketActionsState())
            }
        }
    }
}
