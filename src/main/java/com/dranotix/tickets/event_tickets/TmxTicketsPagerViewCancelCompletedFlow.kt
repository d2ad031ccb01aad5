/*
 * Maps an untyped upstream of cancel-transfer states to their completion flags, one Boolean per
 * upstream value, false included.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TmxTicketsPagerViewCancelCompletedFlow(
    private val upstream: Flow<Any?>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(TmxTicketsPagerViewCancelCompletedMapCollector(collector))
    }
}
