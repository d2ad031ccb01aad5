/*
 * Passes the pendingTransfers list of each EventsViewModel State downstream, one emission per
 * state, with no filtering of unchanged lists.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.eventlist.EventsViewModel.State
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import kotlinx.coroutines.flow.FlowCollector

class PendingAssignsCollector(private val downstream: FlowCollector<List<PendingTransfer>>) : FlowCollector<State> {
    override suspend fun emit(value: State) =
        downstream.emit(value.pendingTransfers)
}
