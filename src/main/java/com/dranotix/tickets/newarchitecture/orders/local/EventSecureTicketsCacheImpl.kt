/*
 * Local data source that saves a fetched ticket list to a fixed serialized file through the
 * Presence SDK file helper, for use by the barcode view.
 */
package com.dranotix.tickets.newarchitecture.orders.local

import com.dranotix.tickets.event_tickets.TicketsFetcher
import com.dranotix.tickets.newarchitecture.orders.data.local.EventSecureTicketsLocalDataSource
import com.dranotix.tickets.util.PresenceSdkFileUtils

internal class EventSecureTicketsCacheImpl: EventSecureTicketsLocalDataSource {
    override suspend fun storeTicketList(response: TicketsFetcher.Response) {
        PresenceSdkFileUtils.storeTicketList(response.ticketInfoList, "presence_sdk_tickets_for_barcode_view.ser")
    }
}
