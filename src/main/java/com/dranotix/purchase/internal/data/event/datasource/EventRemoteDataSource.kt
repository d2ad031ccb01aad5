/*
 * Remote source contract: loads the details for one event id with the given discovery parameters
 * and suspends until they arrive.
 */
package com.dranotix.purchase.internal.data.event.datasource

import com.dranotix.purchase.internal.data.discovery.entity.DiscoveryParams
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData

interface EventRemoteDataSource {
    suspend fun getEventDetails(
        eventId: String,
        discoveryParams: DiscoveryParams
    ): DiscoveryEventDetailsData
}
