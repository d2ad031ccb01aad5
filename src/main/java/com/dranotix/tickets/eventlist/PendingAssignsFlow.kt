/*
 * Maps an EventsViewModel State flow to its pending transfer lists; each collect call starts a
 * fresh collection of the upstream flow through PendingAssignsCollector.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.eventlist.EventsViewModel.State
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.PendingTransfer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PendingAssignsFlow(private val upstream: Flow<State>) : Flow<List<PendingTransfer>> {
    override suspend fun collect(collector: FlowCollector<List<PendingTransfer>>) {
        upstream.collect(PendingAssignsCollector(collector))
    }
}
