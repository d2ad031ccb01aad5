/*
 * Emits the pendingTransferDetailsState of each EventsViewModel State downstream as
 * PendingTransferDetails; an exception thrown by the downstream collector propagates back into the
 * upstream collection.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.eventlist.EventsViewModel.State
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import kotlinx.coroutines.flow.FlowCollector

class PendingTransferDetailsCollector(private val downstream: FlowCollector<PendingTransferDetails>)
    : FlowCollector<State> {
    override suspend fun emit(value: State) {
        downstream.emit(value.pendingTransferDetailsState)
    }
}
