/*
 * Backs the event-list bus with a replaying shared flow.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EventListBusManagerImpl : EventListBusManager {

    /**
     * The last ten states are replayed to late collectors, and emit suspends when a slow collector
     * has not taken them.
     */
    private val _state = MutableSharedFlow<EventListState>(
        replay = 10
    )
    override val state: SharedFlow<EventListState> = _state.asSharedFlow()
    override suspend fun setState(state: EventListState) {
        _state.emit(state)
    }
}
