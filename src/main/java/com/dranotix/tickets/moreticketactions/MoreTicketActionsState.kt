package com.dranotix.tickets.moreticketactions

import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody

/**
 * State of the more ticket actions screen.
 */
data class MoreTicketActionsState(
    val webViewState: WebViewState = WebViewState.Idle,
    val seatSelectionState: SeatSelectionState = SeatSelectionState.Idle,
) {
    /**
     * The WebView state and the seat selection state are separate fields and change independently,
     * and both start as Idle. As sealed classes, they let a `when` over them be checked for
     * exhaustiveness. CloseWithDeeplink requires a non-null deeplink, so a missing link has to be
     * handled before this state is built.
     */
    sealed class WebViewState {
        /**
         * The initial state when the webview has not yet been loaded.
         */
        object Idle : WebViewState()

        /**
         * Tells the webview to load.
         */
        object Start : WebViewState()

        /**
         * Tells the webview to close.
         */
        object Close : WebViewState()

        /**
         * Tells the webview to close and deeplink.
         */
        data class CloseWithDeeplink(val deeplink: String) : WebViewState()

        /**
         * Tells the webview to start the transfer sell flow.
         */
        object StartTransferSell : WebViewState()
    }

    /**
     * Sealed class representing the state of the seat selection process.
     */
    sealed class SeatSelectionState {
        /**
         * The initial state when the seat selection screen is first shown.
         */
        object Idle : SeatSelectionState()

        /**
         * State when the user has selected seats to be transferred.
         * Holds the list of selected events/tickets.
         */
        data class SelectSeats(val selectedEvents: List<TmxEventTicketsResponseBody.EventTicket>) : SeatSelectionState()

        /**
         * State when the user has selected to transfer seats via SMS.
         * Holds the list of event IDs selected for transfer.
         */
        data class TransferViaSMS(val selectedEventIds: List<String>) : SeatSelectionState()

        /**
         * The final state when the seat selection process is complete
         * and ready to move to the next step.
         */
        object MoveNext : SeatSelectionState()
    }
}
