/*
 * Forwards the gameDayUrl string of each EventsViewModel State downstream, including repeats of an
 * unchanged value.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.eventlist.EventsViewModel.State
import kotlinx.coroutines.flow.FlowCollector

class GameDayCollector(private val downstream: FlowCollector<String>) : FlowCollector<State> {
    override suspend fun emit(value: State) =
        downstream.emit(value.gameDayUrl)
}
