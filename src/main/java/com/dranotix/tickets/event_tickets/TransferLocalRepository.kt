package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody.TmxTransferDetailItem

// Caches transfer details of an event to local data storage
internal interface TransferLocalRepository {
    /**
     * The shown implementations derive the cache file name from eventId alone.
     */
    suspend fun persistTickets(tickets: List<TmxTransferDetailItem>, eventId: String)
}
