/*
 * Unwraps each cancel-transfer state into its web-view data, null included.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class TmxTicketsPagerViewCancelWebViewDataMapCollector(
    private val unsafeFlow: FlowCollector<CancelTransferViewModel.CancelTransferViaWebViewData?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Upstream values must be CancelTransferViewModel.State, or the cast throws.
        unsafeFlow.emit((value as CancelTransferViewModel.State).cancelTransferViaWebViewData)
    }
}
