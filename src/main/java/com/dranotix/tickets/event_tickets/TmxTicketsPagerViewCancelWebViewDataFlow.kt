/*
 * Maps an untyped upstream of cancel-transfer states to their nullable web-view data; each collect
 * wraps the collector in a mapper, and nulls pass through.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TmxTicketsPagerViewCancelWebViewDataFlow(
    private val upstream: Flow<Any?>
) : Flow<CancelTransferViewModel.CancelTransferViaWebViewData?> {

    override suspend fun collect(collector: FlowCollector<CancelTransferViewModel.CancelTransferViaWebViewData?>) {
        upstream.collect(TmxTicketsPagerViewCancelWebViewDataMapCollector(collector))
    }
}
