/*
 * Flattens an events container response into DiscoveryEvent models, passing the same market domain
 * to EventMapper for each event.
 */
package com.dranotix.discoveryapi.mapper

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryEventsContainerResponse

class EventListMapper(private val eventMapper: EventMapper) {

    internal fun mapFromDiscoveryEventsContainerResponse(
        tmMarketDomain: TMMarketDomain,
        discoveryEventsContainerResponse: DiscoveryEventsContainerResponse?
    ): List<DiscoveryEvent> {
        // A null container, embedded section or events list gives an empty list, never null.
        return discoveryEventsContainerResponse
            ?.eventsEmbedded
            ?.events
            ?.map {
                eventMapper.mapFromDiscoveryEventDetailsData(tmMarketDomain, it)
            }.orEmpty()
    }
}
