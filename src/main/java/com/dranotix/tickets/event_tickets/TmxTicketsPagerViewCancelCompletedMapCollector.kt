/*
 * Downstream emitter that unwraps each cancel-transfer state into its completion flag.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class TmxTicketsPagerViewCancelCompletedMapCollector(
    private val unsafeFlow: FlowCollector<Boolean>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Upstream must emit CancelTransferViewModel.State; any other value throws
        // ClassCastException here.
        unsafeFlow.emit((value as CancelTransferViewModel.State).isCancelTransferCompleted)
    }
}
