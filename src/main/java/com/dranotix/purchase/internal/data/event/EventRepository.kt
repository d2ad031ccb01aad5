/*
 * Contract for fetching one event's details by id, along with the discovery settings to query
 * under.
 */
package com.dranotix.purchase.internal.data.event

import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData

interface EventRepository {
    suspend fun getEventDetails(
        eventId: String,
        discoveryParams: DiscoveryParams
    ): DiscoveryEventDetailsData
}
