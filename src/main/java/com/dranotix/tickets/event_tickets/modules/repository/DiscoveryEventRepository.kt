/*
 * Declares suspending lookups for one event's details, null when unavailable, and for event
 * searches driven by string query parameters.
 */
package com.dranotix.tickets.event_tickets.modules.repository

import com.dranotix.tickets.event_tickets.modules.model.EventDetails
import com.dranotix.tickets.event_tickets.modules.next_home_game.model.EventSearchResults

interface DiscoveryEventRepository {

    suspend fun getEventDetails(eventId: String): EventDetails?

    suspend fun searchEvents(params: Map<String, String>): EventSearchResults
}
