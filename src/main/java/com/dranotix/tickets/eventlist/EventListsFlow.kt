/*
 * Exposes the upcoming and past event lists of an EventsViewModel State flow as a flow of pairs,
 * wrapping each collector in EventListsCollector.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.eventlist.EventsViewModel.State
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EventListsFlow(private val upstream: Flow<State>) : Flow<Pair<List<EventInfo>, List<EventInfo>>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<EventInfo>, List<EventInfo>>>) {
        upstream.collect(EventListsCollector(collector))
    }
}
