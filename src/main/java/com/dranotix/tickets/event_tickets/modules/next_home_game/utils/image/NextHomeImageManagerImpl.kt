/*
 * Picks an event image tagged with the MIN_RATIO ratio whose width fits within the width reported
 * by the injected NextHomeDevice.
 */
package com.dranotix.tickets.event_tickets.modules.next_home_game.utils.image

import com.dranotix.tickets.event_tickets.modules.next_home_game.model.EventSearchResults
import com.dranotix.tickets.event_tickets.modules.next_home_game.utils.device.NextHomeDevice

class NextHomeImageManagerImpl(
    private val utils: NextHomeDevice
) : NextHomeImageManager {
    companion object {
        private const val MIN_RATIO = "16_9"
    }

    /**
     * Takes the first match in list order; first throws NoSuchElementException when no image
     * qualifies.
     */
    override fun getEventImage(event: EventSearchResults.Event): EventSearchResults.Event.Image = event.images
        .first { it.ratio == MIN_RATIO && it.width <= utils.deviceWidth }
}
