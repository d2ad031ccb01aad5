/*
 * Turns an untyped stream of cancel-transfer states into their result states, skipping states
 * without a result, so downstream sees only actual outcomes.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.core.arch.presentation.state.ContentState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TmxTicketsPagerViewCancelResultFlow(
    private val upstream: Flow<Any?>
) : Flow<ContentState<out Unit>> {

    override suspend fun collect(collector: FlowCollector<ContentState<out Unit>>) {
        upstream.collect(TmxTicketsPagerViewCancelResultMapCollector(collector))
    }
}
