/*
 * Unwraps each cancel-transfer state into its result.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.state.ContentState
import com.dranotix.tickets.newarchitecture.transfer.ui.CancelTransferViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class TmxTicketsPagerViewCancelResultMapCollector(
    private val unsafeFlow: FlowCollector<ContentState<out Unit>>
) : FlowCollector<Any?> {

    /**
     * A null result emits nothing; a value that is not a State throws ClassCastException on the
     * cast.
     */
    override suspend fun emit(value: Any?) {
        (value as CancelTransferViewModel.State).cancelTransferred?.let { unsafeFlow.emit(it) }
    }
}
