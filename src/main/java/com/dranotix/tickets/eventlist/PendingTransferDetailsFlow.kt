/*
 * Derives a pending transfer details flow from an EventsViewModel State flow; upstream is only
 * collected when collect is called, each call wrapping the collector in
 * PendingTransferDetailsCollector.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.eventlist.EventsViewModel.State
import com.dranotix.tickets.newarchitecture.events.domain.pendingtransfers.details.PendingTransferDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PendingTransferDetailsFlow(private val upstream: Flow<State>) : Flow<PendingTransferDetails> {
    override suspend fun collect(collector: FlowCollector<PendingTransferDetails>) =
        upstream.collect(PendingTransferDetailsCollector(collector))
}
