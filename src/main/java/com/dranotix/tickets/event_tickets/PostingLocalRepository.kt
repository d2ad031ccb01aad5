/*
 * Declares a suspending contract that stores posting-details items under a given event ID.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody

internal interface PostingLocalRepository {
    suspend fun persistTickets(
        tickets: List<TmxPostingDetailsResponseBody.TmxPostingItem>,
        eventId: String
    )
}
