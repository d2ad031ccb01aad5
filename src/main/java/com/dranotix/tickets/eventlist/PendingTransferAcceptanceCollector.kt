/*
 * Extracts the pendingTransferAcceptanceState from each EventsViewModel State and emits that
 * ContentState downstream, so a collector sees only the acceptance state and none of the other
 * fields.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.eventlist.EventsViewModel.State
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import kotlinx.coroutines.flow.FlowCollector

class PendingTransferAcceptanceCollector(private val downstream: FlowCollector<ContentState<PendingTransferDetails>>)
    : FlowCollector<State> {
    override suspend fun emit(value: State) =
        downstream.emit(value.pendingTransferAcceptanceState)
}
