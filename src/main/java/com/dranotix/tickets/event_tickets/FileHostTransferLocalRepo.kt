package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody.TmxTransferDetailItem

// A local cache file on which Host transfer details can be stored.
internal class FileHostTransferLocalRepo(
    private val listDataStorage: TmxListDataStorage<TmxTransferDetailItem>
) : TransferLocalRepository {
    override suspend fun persistTickets(tickets: List<TmxTransferDetailItem>, eventId: String) {
        // For event "123" this gives "123_host_transferdetails.ser". The distinct tag keeps it
        // apart from the Archtics transfer file for that event.
        val fName = String.format("%s_%s%s", eventId, "host_transferdetails", ".ser")
        listDataStorage.storeLatestDataToLocalFile(tickets, fName)
    }
}
