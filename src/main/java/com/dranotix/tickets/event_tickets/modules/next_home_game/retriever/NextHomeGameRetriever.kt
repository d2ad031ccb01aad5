package com.dranotix.tickets.event_tickets.modules.next_home_game.retriever

import com.dranotix.tickets.event_tickets.modules.next_home_game.model.NextHomeGame
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.date.NextHomeDateManager
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.image.NextHomeImageManager
import com.dranotix.tickets.event_tickets.modules.repository.DiscoveryEventRepository

/**
 * Finds the next home game of an event's home team: the event's first attraction and first venue
 * are read from the discovery details, that attraction's events at that venue are searched by
 * date, and the first one that has not started yet is the next home game. Null when the event has
 * no details or attraction, no such game is found, or no 16:9 picture of it fits the device.
 */
class NextHomeGameRetriever(
    private val repository: DiscoveryEventRepository,
    private val dateManager: NextHomeDateManager,
    private val imageManager: NextHomeImageManager
) {
    suspend operator fun invoke(eventId: String): NextHomeGame? {
        val details = repository.getEventDetails(eventId) ?: return null
        val attractionId = details.attractions.firstOrNull()?.id ?: return null
        val params = linkedMapOf("attractionId" to attractionId, "sort" to "date,asc")
        details.venues.firstOrNull()?.id?.let { params["venueId"] = it }
        val game = repository.searchEvents(params).events.firstOrNull { event ->
            event.startDateTime?.let { dateManager.isDatetimeAfterCurrentDate(it) } == true
        } ?: return null
        val image = runCatching { imageManager.getEventImage(game) }.getOrNull() ?: return null
        return NextHomeGame(game.name, image.url, attractionId)
    }
}
