/*
 * Narrows each EventsViewModel State to its upcoming and past event lists, emitting them
 * downstream as one Pair per received state.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.eventlist.EventsViewModel.State
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import kotlinx.coroutines.flow.FlowCollector

class EventListsCollector(private val downstream: FlowCollector<Pair<List<EventInfo>, List<EventInfo>>>) : FlowCollector<State> {
    override suspend fun emit(value: State) =
        downstream.emit(Pair(value.upcomingEvents, value.pastEvents))
}
