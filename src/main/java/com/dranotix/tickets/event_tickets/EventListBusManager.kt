/*
 * Contract for publishing event-list states and observing them as a shared flow.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.SharedFlow

interface EventListBusManager {
    val state: SharedFlow<EventListState>
    suspend fun setState(state: EventListState)
}
