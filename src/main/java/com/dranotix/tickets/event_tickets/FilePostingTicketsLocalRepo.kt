/*
 * Saves an event's posting items to a per-event file via the injected list storage; the file name
 * is built from the event ID.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody.TmxPostingItem

// A local cache file on which posting tickets can be stored.
internal class FilePostingTicketsLocalRepo(
    private val listDataStorage: TmxListDataStorage<TmxPostingItem>
) : PostingLocalRepository {
    override suspend fun persistTickets(tickets: List<TmxPostingItem>, eventId: String) {
        // For eventId "E1" the name is "E1_archtics_postingdetails.ser".
        val fName = String.format("%s_%s%s", eventId, "archtics_postingdetails", ".ser")
        listDataStorage.storeLatestDataToLocalFile(tickets, fName)
    }
}
