/*
 * Turns an EventsViewModel State flow into a flow of game day URLs by routing each collection
 * through GameDayCollector.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.eventlist.EventsViewModel.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GameDayFlow(private val upstream: Flow<State>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(GameDayCollector(collector))
    }
}
