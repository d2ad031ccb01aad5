package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.image

import com.dranotix.tickets.event_tickets.modules.next_home_game.model.EventSearchResults

/** Picks the picture of an event the next home game module shows. */
interface NextHomeImageManager {
    fun getEventImage(event: EventSearchResults.Event): EventSearchResults.Event.Image
}
