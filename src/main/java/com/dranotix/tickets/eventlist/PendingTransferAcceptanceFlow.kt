/*
 * Presents an EventsViewModel State flow as a flow of pending transfer acceptance ContentState
 * values; collect suspends until the upstream completes or fails, forwarding each state through
 * PendingTransferAcceptanceCollector.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.eventlist.EventsViewModel.State
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PendingTransferAcceptanceFlow(private val upstream: Flow<State>) : Flow<ContentState<PendingTransferDetails>> {
    override suspend fun collect(collector: FlowCollector<ContentState<PendingTransferDetails>>) =
        upstream.collect(PendingTransferAcceptanceCollector(collector))
}
