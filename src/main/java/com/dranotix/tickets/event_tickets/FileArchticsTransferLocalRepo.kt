/*
 * Writes an event's transfer detail items to a per-event file through the injected list storage,
 * naming the file from the event ID.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody.TmxTransferDetailItem

// A local cache file on which Archtics transfer details can be stored.
internal class FileArchticsTransferLocalRepo(
    private val listDataStorage: TmxListDataStorage<TmxTransferDetailItem>
) : TransferLocalRepository {
    override suspend fun persistTickets(tickets: List<TmxTransferDetailItem>, eventId: String) {
        // For eventId "E1" the name is "E1_archtics_transferdetails.ser".
        val fName = String.format("%s_%s%s", eventId, "archtics_transferdetails", ".ser")
        listDataStorage.storeLatestDataToLocalFile(tickets, fName)
    }
}
