/*
 * Helpers that filter tickets by id and turn tickets into ids, plus two subscriptions that connect
 * a seat-selection view and a transfer dialog to the shared state in MoreTicketActionsFlow. A
 * SelectSeats state makes the seat view select seats and dispatch OnSeatsSelected. That emits
 * MoveNext, which makes the dialog advance and dispatch OnNextClicked, resetting the state.
 */
package com.dranotix.tickets.moreticketactions

import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.common.TmxSpecificSeatSelectionView
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDialogView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Keeps the receiver's order and duplicates, and scans eventIds once per ticket. An empty eventIds
 * gives an empty list.
 */
fun List<TmxEventTicketsResponseBody.EventTicket>.getEventTicketsFromTicketIds(
    eventIds: List<String>,
): List<TmxEventTicketsResponseBody.EventTicket> {
    val newList = arrayListOf<TmxEventTicketsResponseBody.EventTicket>()
    for (eventTicket in this) {
        if (eventTicket.mTicketId in eventIds) {
            newList.add(eventTicket)
        }
    }
    return newList
}

/**
 * Gives one entry per ticket, in order. A null or blank id becomes an empty string instead of
 * being dropped, so ids ["A", null, " "] yield ["A", "", ""].
 */
fun List<TmxEventTicketsResponseBody.EventTicket>.getTicketIdsFromEventTickets(): ArrayList<String> =
    map { it.mTicketId.orEmpty().takeUnless { it.isBlank() }.orEmpty() }.toCollection(
        arrayListOf()
    )

fun TmxSpecificSeatSelectionView.subscribeMoreTicketActions() {
    // Collects only while the view is at least started. collectLatest cancels an unfinished
    // selection pass when a newer state arrives.
    lifecycleScope.launchWhenStarted {
        MoreTicketActionsFlow.moreTicketActionsState
            .collectLatest { result ->
                if (result.seatSelectionState is MoreTicketActionsState.SeatSelectionState.SelectSeats) {
                    val seatSelectionData = getTransferableSelectedSeatsForMoreTicketActionsFlow(
                        (result.seatSelectionState as MoreTicketActionsState.SeatSelectionState.SelectSeats).selectedEvents
                    )
                    seatSelectionData.forEach {
                        selectSeatsFromMoreTicketActionsFlow(it.key, it.value)
                    }
                    // Sent only after every seat is selected, because the MoveNext state it
                    // produces is what the transfer dialog waits for.
                    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnSeatsSelected)
                }
            }
    }
}

fun TmxTransferDialogView.subscribeMoreTicketActions() {
    val lifecycleScope = this.viewLifecycleOwner.lifecycleScope
    lifecycleScope.launch {
        MoreTicketActionsFlow.moreTicketActionsState
            .collectLatest { result ->
                if (result.seatSelectionState is MoreTicketActionsState.SeatSelectionState.MoveNext) {
                    nextScreen()
                    // Resetting to the default state matters because StateFlow hands its current
                    // value to each new collector, which would otherwise see MoveNext again.
                    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnNextClicked)
                }
            }
    }
}
